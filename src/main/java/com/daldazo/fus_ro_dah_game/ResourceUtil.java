/*
 * Every static method reads and writes the single instance, so getInstance must have run since the
 * last reset. Atlases are cached per xml path and regions per path and id, so repeated requests
 * reuse them. Sprites, music and sounds are appended on every call and are only freed in bulk by
 * the unLoad methods. The sprite builders take the atlas from the texture cache, so getTexture
 * must already have loaded that xml. getCenter hands out a pooled vector.
 */
package com.daldazo.fus_ro_dah_game;

import android.util.Xml;

import com.badlogic.gdx.math.Vector2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.xmlpull.v1.XmlPullParser;

/**
 * Loads and keeps what the scenes use: the TexturePacker atlases and the sprites cut from them, the
 * TMX maps, music and sounds, and places sprites on the camera. getInstance must run first, after
 * the activity has copied its managers into Assets; reset drops everything it keeps.
 */
public class ResourceUtil {

	/**
	 * Null before the first getInstance and again after reset; the static methods dereference it
	 * without a check.
	 */
	private static ResourceUtil instance;

	/**
	 * Keyed by the xml asset path, so each atlas is opened and loaded once until
	 * unLoadTextureAtlas clears it.
	 */
	private final HashMap<String, ITexture> textures = new HashMap<String, ITexture>();
	/**
	 * Keyed by xml path, a "#", then the region id, so "atlas.xml" with id 3 is stored under
	 * "atlas.xml#3".
	 */
	private final HashMap<String, TexPackParse> regions = new HashMap<String, TexPackParse>();
	/**
	 * Holds every sprite the sprite builders make, so unRegisterTouchArea and unLoadSprite can
	 * reach them later; it is not deduplicated.
	 */
	private final ArrayList<Sprite> sprites = new ArrayList<Sprite>();
	/**
	 * Each getMusic call adds a new entry, even for a path already loaded.
	 */
	private final ArrayList<Music> musics = new ArrayList<Music>();
	private final ArrayList<Sound> sounds = new ArrayList<Sound>();

	protected ResourceUtil() {
	}

	/**
	 * Creates the instance lazily; repeated calls return the same object until reset.
	 */
	public static synchronized ResourceUtil getInstance(CustomLayoutGameActivity activity) {
		if (instance == null) {
			instance = new ResourceUtil();
		}
		return instance;
	}

	/**
	 * Only drops the reference: textures stay loaded and sounds and music are not released unless
	 * the unLoad methods ran first.
	 */
	public static synchronized void reset() {
		instance = null;
	}

	/**
	 * The atlas image named by the TexturePacker xml's file attribute, read from folder.
	 */
	public static synchronized ITexture getTexture(String xml, String folder) {
		// On a cache hit the xml is not reopened and the texture is not loaded again.
		ITexture texture = instance.textures.get(xml);
		if (texture == null) {
			Assets assets = Assets.getAssets();
			try {
				InputStream is = assets.assetManager.open(xml);
				try {
					XmlPullParser parser = Xml.newPullParser();
					parser.setInput(is, null);
					// nextTag moves to the root element, whose file attribute names the image;
					// folder is joined as a plain string, so "gfx/" plus "atlas.png" needs that
					// trailing slash.
					parser.nextTag();
					texture = new AssetBitmapTexture(assets.textureManager, assets.assetManager,
							folder + parser.getAttributeValue(null, "file"));
				} finally {
					// Closing in finally releases the stream even when parsing or texture creation
					// throws.
					is.close();
				}
			} catch (Exception e) {
				// Any failure while opening, parsing or creating the texture reaches the caller as
				// an unchecked exception carrying the xml path.
				throw new IllegalStateException("Cannot load the atlas of " + xml, e);
			}
			// Loading runs outside the try, and the texture is cached only after it, so a failed
			// load leaves nothing in the cache.
			texture.load();
			instance.textures.put(xml, texture);
		}
		return texture;
	}

	/**
	 * Neither cached nor tied to the instance: each call parses a fresh map, and it works before
	 * getInstance.
	 */
	public static TMXTiledMap tmxLoad(String path) {
		Assets assets = Assets.getAssets();
		try {
			return new TMXLoader(assets.assetManager, assets.textureManager, assets.vboManager).loadFromAsset(path);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load " + path, e);
		}
	}

	public static synchronized Music getMusic(String path) {
		try {
			// No cache: every call makes a new Music, which stays in musics until unLoadMusic.
			Music music = MusicFactory.createMusicFromAsset(Assets.getAssets().musicManager, Assets.getAssets().myContext, path);
			instance.musics.add(music);
			return music;
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load " + path, e);
		}
	}

	public static synchronized Sound getSound(String path) {
		try {
			// Like getMusic, each call creates and keeps a new Sound.
			Sound sound = SoundFactory.createSoundFromAsset(Assets.getAssets().soundManager, Assets.getAssets().myContext, path);
			instance.sounds.add(sound);
			return sound;
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load " + path, e);
		}
	}

	/**
	 * The region with this id in the xml's atlas, parsed once and then kept.
	 */
	private static TexPackParse getRegion(String xml, int id) {
		String key = xml + "#" + id;
		TexPackParse region = instance.regions.get(key);
		if (region == null) {
			// The region is parsed on first request only; later calls with the same xml and id
			// reuse it.
			region = new TexPackParse(xml, id);
			instance.regions.put(key, region);
		}
		return region;
	}

	private static TextureRegion getTextureRegion(String xml, int id) {
		TexPackParse region = getRegion(xml, id);
		// A fresh TextureRegion is built on each call from the cached bounds, over the atlas that
		// getTexture must already have loaded for this xml.
		return new TextureRegion(instance.textures.get(xml), region.x, region.y, region.width, region.height);
	}

	private static <T extends Sprite> T keep(T sprite) {
		instance.sprites.add(sprite);
		return sprite;
	}

	public static Sprite getSprite(String xml, int id) {
		return getSprite(xml, id, 0, 0);
	}

	public static synchronized Sprite getSprite(String xml, int id, float x, float y) {
		// The sprite is kept before being returned, so it is detached and disposed on the next
		// unLoadSprite.
		return keep(new Sprite(x, y, getTextureRegion(xml, id), Assets.getAssets().vboManager));
	}

	public static synchronized AnimatedSprite getAnimatedSprite(String xml, int id, int columns, int rows) {
		TexPackParse region = getRegion(xml, id);
		// The region's bounds, columns and rows are handed to the TiledTextureRegion, and the
		// sprite starts at the origin.
		return keep(new AnimatedSprite(0, 0, new TiledTextureRegion(instance.textures.get(xml), region.x, region.y,
				region.width, region.height, columns, rows), Assets.getAssets().vboManager));
	}

	public static synchronized ButtonSprite getButtonSprite(String xml, int id) {
		// Only builds and keeps the button; nothing here registers it as a touch area.
		return keep(new ButtonSprite(0, 0, getTextureRegion(xml, id), Assets.getAssets().vboManager));
	}

	/**
	 * Top-left position that centres the sprite on the camera.
	 */
	public static Vector2 getCenter(Sprite sprite) {
		Assets assets = Assets.getAssets();
		// With an 854 by 480 camera and a 200 by 100 sprite this gives (327, 190); the vector
		// comes from Vector2Pool.
		return Vector2Pool.obtain((assets.CAMERA_WIDTH - sprite.getWidth()) / 2f, (assets.CAMERA_HEIGHT - sprite.getHeight()) / 2f);
	}

	/**
	 * X that puts the sprite's right edge on the camera's right edge.
	 */
	public static float getRight(Sprite sprite) {
		// With an 854 wide camera and a 100 wide sprite this is 754; a sprite wider than the
		// camera gives a negative x.
		return Assets.getAssets().CAMERA_WIDTH - sprite.getWidth();
	}

	/**
	 * Y that puts the sprite's bottom edge on the camera's bottom edge.
	 */
	public static float getBottom(Sprite sprite) {
		return Assets.getAssets().CAMERA_HEIGHT - sprite.getHeight();
	}

	public static synchronized void unLoadTextureAtlas() {
		// Unloads every cached atlas and then empties the cache, so the next getTexture opens and
		// loads the xml again.
		for (ITexture texture : instance.textures.values()) {
			texture.unload();
		}
		instance.textures.clear();
	}

	public static synchronized void unLoadTexture() {
		// Forgets only the parsed regions; the loaded atlases stay in textures until
		// unLoadTextureAtlas.
		instance.regions.clear();
	}

	public static synchronized void unLoadSprite() {
		for (Entity sprite : instance.sprites) {
			// Each sprite is detached from its parent before it is disposed, and the list is
			// emptied afterwards, so a second call does nothing.
			sprite.detachSelf();
			sprite.dispose();
		}
		instance.sprites.clear();
	}

	public static void unLoadText() {
		// The game makes no Text, so there is none to drop.
	}

	/**
	 * Must run before unLoadSprite, because a detached button has no parent and is then skipped.
	 */
	public static synchronized void unRegisterTouchArea() {
		for (Sprite sprite : instance.sprites) {
			// Only buttons whose direct parent is a Scene are unregistered; a button nested under
			// another entity is passed over.
			if (sprite instanceof ButtonSprite && sprite.getParent() instanceof Scene) {
				((Scene) sprite.getParent()).unregisterTouchArea((ButtonSprite) sprite);
			}
		}
	}

	public static synchronized void unLoadSound() {
		for (Sound sound : instance.sounds) {
			// Each sound is released and the list cleared, so calling this twice releases nothing
			// the second time.
			sound.release();
		}
		instance.sounds.clear();
	}

	public static synchronized void unLoadMusic() {
		for (Music music : instance.musics) {
			music.release();
		}
		instance.musics.clear();
	}
}
