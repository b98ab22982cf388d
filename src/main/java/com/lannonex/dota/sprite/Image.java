/*
 * Loads a bitmap from a resource or an asset into slot 0 and builds flipped or rotated copies on
 * demand. Each copy is cached in the slot equal to its transform code. Slot 2 holds the horizontal
 * mirror, and slots 3, 5 and 6 hold rotations by 180, 90 and 270 degrees. Slots 1, 4 and 7 combine
 * the mirror with one of those rotations. A createImage call must come before getWidth, getHeight
 * or any transform, since they all read slot 0.
 */
package com.lannonex.dota.sprite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

public class Image {

	public Bitmap[] images;

	public Image(){
		// Eight slots, one per transform code 0 to 7.
		images = new Bitmap[8];
	}
	
	public static Image getInstance(){
		Image image = new Image();
		return image;
	}
	
	public Image createImage(int id) {
		this.images[0] = BitmapFactory.decodeResource(GameData.getActivity().getResources(), id);
		return this;
	}
	
	public int getWidth() {
		return this.images[0].getWidth();
	}

	public int getHeight() {
		return this.images[0].getHeight();
	}
	
	
	public Image createImage(String filename) {
		InputStream in = null;
		try {
			in = GameData.getActivity().getAssets().open(filename);
			this.images[0] = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			// When the asset cannot be opened, the caller gets null instead of this instance.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return this;
	}

	// 按transform生成翻转或旋转后的图像,并缓存到images[transform]
	public Bitmap createTransImage(Bitmap img, int transform) {
		try {
			int width = img.getWidth();
			int height = img.getHeight();
			// Rotations are also scaled to 200 by 200; a 100 by 50 image gets factors 2.0 and 4.0.
			// The mirror in case 2 keeps the original size.
			int newWidth = 200;
			int newHeight = 200;
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;

			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			switch (transform) {
			case 0:
				return img;
			case 1: {
				Bitmap bufImage = this.createTransImage(img, 2);
				// The recursive call overwrites slot 3, so its earlier content is saved and put
				// back; slot 2 keeps the new mirror.
				Bitmap cached = this.images[3];
				this.images[transform] = this.createTransImage(bufImage,
						3);
				this.images[3] = cached;
				return this.images[transform];
			}
			case 2: {
				int[] data = new int[img.getWidth() * img.getHeight()];

				int buf;
				img.getPixels(data, 0, img.getWidth(), 0, 0, img.getWidth(),
						img.getHeight());

				for (int i = 0; i < img.getHeight(); i++) {
					// Swaps column j with column width-1-j in each row. For width 4 that swaps 0
					// with 3 and 1 with 2; an odd width leaves its middle column in place.
					for (int j = 0; j < img.getWidth() / 2; j++) {
						buf = data[img.getWidth() * i + j];
						data[img.getWidth() * i + j] = data[img.getWidth()
								* (i + 1) - (j + 1)];
						data[img.getWidth() * (i + 1) - (j + 1)] = buf;
					}
				}

				this.images[transform] = Bitmap.createBitmap(data, img
						.getWidth(), img.getHeight(),
						Bitmap.Config.ARGB_4444);

				return this.images[transform];
			}
			case 3: {
				matrix.postRotate(180);
				this.images[transform] = Bitmap.createBitmap(img, 0, 0, width,
						height, matrix, true);
				return this.images[transform];
			}
			case 4: {
				Bitmap bufImage = this.createTransImage(img, 2);
				Bitmap cached = this.images[6];
				this.images[transform] = this.createTransImage(bufImage,
						6);
				this.images[6] = cached;
				return this.images[transform];
			}
			case 5: {
				matrix.postRotate(90);
				this.images[transform] = Bitmap.createBitmap(img, 0, 0, width,
						height, matrix, true);
				return this.images[transform];
			}
			case 6: {
				matrix.postRotate(270);
				this.images[transform] = Bitmap.createBitmap(img, 0, 0, width,
						height, matrix, true);
				return this.images[transform];
			}
			case 7: {
				Bitmap bufImage = this.createTransImage(img, 2);
				Bitmap cached = this.images[5];
				this.images[transform] = this.createTransImage(bufImage,
						5);
				this.images[5] = cached;
				return this.images[transform];
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for an unknown transform code or after any exception.
		return null;
	}
}
