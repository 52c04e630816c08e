package com.elvevia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lays the pictures of the assets folder "waterfall" out in columns, each at its own height.
 */
public class WaterFall extends ScrollView {
	private static final String FOLDER = "waterfall";
	private static final int COLUMNS = 3;

	public WaterFall(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Puts each picture, in the folder's order, into the column that is shortest so far.
	 */
	public void setup() {
		LinearLayout row = new LinearLayout(getContext());
		LinearLayout[] columns = new LinearLayout[COLUMNS];
		int[] heights = new int[COLUMNS];
		for (int i = 0; i < COLUMNS; i++) {
			columns[i] = new LinearLayout(getContext());
			columns[i].setOrientation(LinearLayout.VERTICAL);
			// Width 0 with weight 1 gives each of the three columns an equal third of the row.
			row.addView(columns[i], new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1));
		}
		try {
			// Pictures are placed in the order AssetManager.list returns, and that order decides
			// which column each lands in.
			for (String name : getContext().getAssets().list(FOLDER)) {
				InputStream in = getContext().getAssets().open(FOLDER + "/" + name);
				Bitmap picture = BitmapFactory.decodeStream(in);
				in.close();
				// Strict less-than keeps the lowest index on ties; for example, heights {300, 200,
				// 200} pick column 1.
				int shortest = 0;
				for (int i = 1; i < COLUMNS; i++) {
					if (heights[i] < heights[shortest]) {
						shortest = i;
					}
				}
				ImageView image = new ImageView(getContext());
				image.setImageBitmap(picture);
				// The image's height is fixed to the bitmap's pixel height, the same value added
				// to heights, so the tracked sums match the laid-out columns.
				columns[shortest].addView(image, new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, picture.getHeight()));
				heights[shortest] += picture.getHeight();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		addView(row);
	}
}
