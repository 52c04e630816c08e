/*
 * Shows a list dialog of R.array.area_districts as soon as it is constructed. Picking index d
 * reads entry d of the typed array R.array.area_places as the id of another string array and shows
 * those places in a second dialog. The pick in that dialog reaches the listener with both names.
 * area_places must therefore hold one array reference per district, in the same order.
 */
package com.elvevia.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.example.fsl.R;

/**
 * Shows a window to pick a district, then one to pick a place in it; the second pick is handed to
 * the listener.
 */
public class AreaChooseWindows {

	public interface AreaSelectLisenter {
		void onAreaSelectEd(WeatherAreaModel areaModel);
	}

	public AreaChooseWindows(final Context context, final AreaSelectLisenter lisenter) {
		final Resources resources = context.getResources();
		final String[] districts = resources.getStringArray(R.array.area_districts);
		new AlertDialog.Builder(context).setItems(districts,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, final int district) {
						// The TypedArray is recycled right after the one id is read, before the
						// second dialog is built.
						TypedArray placeArrays = resources.obtainTypedArray(R.array.area_places);
						final String[] places = resources.getStringArray(placeArrays
								.getResourceId(district, 0));
						placeArrays.recycle();
						new AlertDialog.Builder(context).setItems(places,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int place) {
										lisenter.onAreaSelectEd(new WeatherAreaModel(
												districts[district], places[place]));
									}
								}).show();
					}
				}).show();
	}
}
