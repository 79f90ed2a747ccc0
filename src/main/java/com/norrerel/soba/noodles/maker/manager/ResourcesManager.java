/*
 * Every image goes through loadTexture, which reads the asset through MainActivity.getInstance and
 * loads it into the engine's texture manager at once, so these methods work only after the
 * activity exists. Read and parse failures come back as IllegalStateException, with the asset path
 * as the message.
 */
package com.norrerel.soba.noodles.maker.manager;

import android.util.Xml;

import com.norrerel.soba.noodles.maker.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the images from the assets. A sprite sheet comes with its description, an XML file whose
 * TextureAtlas element names the image and whose SubTexture elements give each tile's rectangle.
 */
public class ResourcesManager {

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	public TextureRegion getSimpleRegion(int width, int height, String path) {
		return new TextureRegion(loadTexture(path), 0, 0, width, height);
	}

	/**
	 * The first tileCount tiles of the sheet that folder + xml describes, in the order given there.
	 */
	public TiledTextureRegion getAnimatedRegion(String folder, String xml, int[] textureIds, int tileCount) {
		try {
			InputStream in = MainActivity.getInstance().getAssets().open(folder + xml);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, null);
				ITexture texture = null;
				ArrayList<ITextureRegion> tiles = new ArrayList<ITextureRegion>();
				// Reading stops at the end of the document or once tileCount tiles are collected:
				// with tileCount 5 and eight SubTexture elements, only the first five become
				// tiles; with three, all three do.
				while (parser.next() != XmlPullParser.END_DOCUMENT && tiles.size() < tileCount) {
					if (parser.getEventType() != XmlPullParser.START_TAG) {
						continue;
					}
					// The TextureAtlas element must come before the SubTexture elements; a
					// SubTexture read before it gets a null texture.
					if (parser.getName().equals("TextureAtlas")) {
						texture = loadTexture(folder + parser.getAttributeValue(null, "imagePath"));
					} else if (parser.getName().equals("SubTexture")) {
						tiles.add(new TextureRegion(texture, attribute(parser, "x"), attribute(parser, "y"),
								attribute(parser, "width"), attribute(parser, "height")));
					}
				}
				return new TiledTextureRegion(texture, tiles.toArray(new ITextureRegion[tiles.size()]));
			} finally {
				// Runs on success and on a parse error alike, so the asset stream is closed either
				// way.
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(folder + xml, e);
		} catch (XmlPullParserException e) {
			throw new IllegalStateException(folder + xml, e);
		}
	}

	private float attribute(XmlPullParser parser, String name) {
		// A missing attribute makes parseFloat throw NullPointerException, and a bad number throws
		// NumberFormatException; neither is caught by getAnimatedRegion.
		return Float.parseFloat(parser.getAttributeValue(null, name));
	}

	private ITexture loadTexture(String path) {
		MainActivity activity = MainActivity.getInstance();
		try {
			ITexture texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), path);
			texture.load();
			return texture;
		} catch (IOException e) {
			throw new IllegalStateException(path, e);
		}
	}
}
