/*
 * Draws a non-negative integer as a row of digit sprites. Element 0 of the array holds the ones
 * digit, and each higher index holds the next place, laid out leftward from startX. Each sprite's
 * tile index is set to its digit's value, and sprites beyond the number's digit count are hidden.
 */
package com.daldazo.fus_ro_dah_game;

import org.andengine.entity.sprite.AnimatedSprite;

public class CustomResourceUtil extends ResourceUtil{

	
	/**
	 * ８桁で表示
	 * @param target
	 * @param array
	 * @param startX
	 * @param startY
	 * @param setSize
	 * @param alpha
	 */
	public static void pointCounter8(int target, AnimatedSprite[] array, float startX, float startY, float setSize, float alpha){
		int maxDigit = array.length;
		// The digit count comes from the decimal string, so 42 shows only array[0] and array[1]
		// and hides leading zeros.
		final int digit = String.valueOf(target).length();

		for(int i = 0; i < maxDigit; i++){
			if(i < digit){
				if(!array[i].isVisible()){
					array[i].setVisible(true);
				}
				array[i].setScale(setSize);
				array[i].setAlpha(alpha);
				// Each sprite moves left by its scaled width less 2. With width 20 at scale 1,
				// digit 0 sits at startX, digit 1 at startX - 18 and digit 2 at startX - 36.
				array[i].setPosition( startX - i * ((array[i].getWidth() * array[i].getScaleX()) - 2), startY);
			}else{
				if(array[i].isVisible()){
					array[i].setVisible(false);
				}
			}
		}

		// Each digit is (target mod 10^(k+1)) / 10^k. For 12345678, array[7] gets 12345678 /
		// 10000000 = 1 and array[0] gets 8. The array needs at least eight elements.
		array[7].setCurrentTileIndex((target % 100000000) / 10000000);
		array[6].setCurrentTileIndex((target % 10000000) / 1000000);
		array[5].setCurrentTileIndex((target % 1000000) / 100000);
		array[4].setCurrentTileIndex((target % 100000) / 10000);
		array[3].setCurrentTileIndex((target % 10000) / 1000);
		array[2].setCurrentTileIndex((target % 1000) / 100);
		array[1].setCurrentTileIndex((target % 100) / 10);
		array[0].setCurrentTileIndex(target % 10);
	}

	public static void pointCounter4(int target, AnimatedSprite[] array, float startX, float startY, float setSize, float alpha){
		int maxDigit = array.length;
		final int digit = String.valueOf(target).length();

		for(int i = 0; i < maxDigit; i++){
			if(i < digit){
				if(!array[i].isVisible()){
					array[i].setVisible(true);
				}
				array[i].setScale(setSize);
				array[i].setAlpha(alpha);
				array[i].setPosition( startX - i * ((array[i].getWidth() * array[i].getScaleX()) - 2), startY);
			}else{
				if(array[i].isVisible()){
					array[i].setVisible(false);
				}
			}
		}

		// Only the low four digits reach the tiles, so 12345 sets tiles 2, 3, 4, 5.
		array[3].setCurrentTileIndex((target % 10000) / 1000);
		array[2].setCurrentTileIndex((target % 1000) / 100);
		array[1].setCurrentTileIndex((target % 100) / 10);
		array[0].setCurrentTileIndex(target % 10);
	}


	public static void pointCounter3(int target, AnimatedSprite[] array, float startX, float startY, float setSize, float alpha){
		int maxDigit = array.length;
		final int digit = String.valueOf(target).length();

		for(int i = 0; i < maxDigit; i++){
			if(i < digit){
				if(!array[i].isVisible()){
					array[i].setVisible(true);
				}
				array[i].setScale(setSize);
				array[i].setAlpha(alpha);
				array[i].setPosition( startX - i * ((array[i].getWidth() * array[i].getScaleX()) - 2), startY);
			}else{
				if(array[i].isVisible()){
					array[i].setVisible(false);
				}
			}
		}

		// Same layout with three digits, so 1234 sets tiles 2, 3, 4.
		array[2].setCurrentTileIndex((target % 1000) / 100);
		array[1].setCurrentTileIndex((target % 100) / 10);
		array[0].setCurrentTileIndex(target % 10);
	}

}
