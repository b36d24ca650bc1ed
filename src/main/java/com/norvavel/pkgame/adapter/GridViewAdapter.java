/*
 * Fills grid cells from Modules items using a layout given by the caller, and recycles cell views
 * through a GridViewHolder stored as the view's tag. Each cell's image path comes from the item's
 * img through Apis.getImageFullPath and is decoded into a bitmap on every getView call; the cell
 * is labelled with the item's name.
 */
package com.norvavel.pkgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavel.pkgame.Apis;
import com.norvavel.pkgame.service.vo.Modules;

import java.util.List;

public class GridViewAdapter extends ArrayAdapter{

	/**布局加载器*/
	private LayoutInflater mInflater;
	/**资源ID*/
	private int resXmlId;
	
	public GridViewAdapter(Context context, List data, int resId) {
		
		super(context, 0, data);
		resXmlId = resId;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		GridViewHolder holder;
		if (convertView == null) {
			
			convertView = mInflater.inflate(resXmlId, null);
			holder = new GridViewHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			
			holder = (GridViewHolder)convertView.getTag();
		}
		
		ImageView cellImageView = holder.getCellImageView();
		TextView cellTextView = holder.getCellTextView();
		Modules item = (Modules)getItem(position);
		// Decoding runs on the calling thread for every bound cell, including recycled ones.
		String imgPath = Apis.getInstance().getImageFullPath(item.getImg());
		cellImageView.setImageBitmap(Apis.getInstance().decodeBitmap(imgPath));
		cellTextView.setText(item.getName());
		return convertView;
	} 
}
