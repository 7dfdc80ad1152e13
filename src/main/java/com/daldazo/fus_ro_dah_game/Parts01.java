package com.daldazo.fus_ro_dah_game;

/**
 * Part IDs run 0 to 39 with no gaps and follow the alphabetical order of the constant names.
 * Inserting a part in that order shifts every later value, so anything indexed or stored by these
 * numbers must change with them.
 */
public interface Parts01 {

	/** バー(DAH) */
	int BAR_DAH_ID = 0;

	/** バー(FUS) */
	int BAR_FUS_ID = 1;

	/** ベスト */
	int BEST_ID = 2;

	/** ボタン(背景) */
	int BTN_BG_ID = 3;

	/** ボタン(ダー) */
	int BTN_DAH_ID = 4;

	/** ボタン(フゥ) */
	int BTN_FUS_ID = 5;

	/** ボタン(オー) */
	int BTN_O_ID = 6;

	/** ボタン(その他) */
	int BTN_OTHER_ID = 7;

	/** ボタン(アール) */
	int BTN_R_ID = 8;

	/** ボタン(ランキング) */
	int BTN_RANKING_ID = 9;

	/** ボタン(リトライ) */
	int BTN_RETRY_ID = 10;

	/** ボタン(シェア) */
	int BTN_SHARE_ID = 11;

	/** ボタン(スタート) */
	int BTN_START_ID = 12;

	/** ボタン(タイトル) */
	int BTN_TITLE_ID = 13;

	/** 雲1 */
	int CLOUD1_ID = 14;

	/** 雲2 */
	int CLOUD2_ID = 15;

	/** カーソル01 */
	int CUR01_ID = 16;

	/** カーソル02 */
	int CUR02_ID = 17;

	/** ダー(ポインタ) */
	int DAH_POINTER_ID = 18;

	/** ドヴァ */
	int DOVA_ID = 19;

	/** ドヴァフェイス */
	int DOVAFACE_ID = 20;

	/** ゴー */
	int GO_ID = 21;

	/** ヘイムスカー(体) */
	int HEIMSKR_BODY_ID = 22;

	/** ヘイムスカー(全身) */
	int HEIMSKR_FULLBODY_ID = 23;

	/** ヘイムスカー(手) */
	int HEIMSKR_HAND_ID = 24;

	/** ヘイムスカー(頭) */
	int HEIMSKR_HEAD_ID = 25;

	/** ヘイムスカー(脚) */
	int HEIMSKR_LEG_ID = 26;

	/** ヘイムスカー(肩) */
	int HEIMSKR_SHOULDER_ID = 27;

	/** ヘイムスカー(スカート) */
	int HEIMSKR_SKIRT_ID = 28;

	/** ヘイムスカー(顔) */
	int HEIMSKRFACE_ID = 29;

	/** ハイスコア */
	int HIGHSCORE_ID = 30;

	/** m */
	int M_ID = 31;

	/** 数字 */
	int NUMBER_ID = 32;

	/** 準備 */
	int READY_ID = 33;

	/** リザルト背景 */
	int RESULT_BG_ID = 34;

	/** ステージ背景01 */
	int STAGE_BG01_ID = 35;

	/** ステージ背景02 */
	int STAGE_BG02_ID = 36;

	/** ステージ背景03 */
	int STAGE_BG03_ID = 37;

	/** タイトル */
	int TITLE_ID = 38;

	/** 波 */
	int WAVE_ID = 39;
}
