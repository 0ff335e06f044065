/*
 * Serializable base for models, with helpers that turn server strings into a list of image URLs
 * and a one-entry video map.
 */
package me.alnerix.imaging.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.dcloud.H52B115D0.homework.model.HomeworkImageModel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseModel implements Serializable{
	/**
	 * JSON comes first: an array of HomeworkImageModel objects yields their non-empty imgUrl
	 * values. Text that fails to parse is split on ';' instead, so "a.jpg;;b.jpg" gives [a.jpg,
	 * b.jpg].
	 */
	public List<String> parseImgs(String imgStr) {
		List<String> mImgList=new ArrayList<String>();
		try {
			Type type = new TypeToken<List<HomeworkImageModel>>() {
			}.getType();
			List<HomeworkImageModel> mlist = new Gson().fromJson(imgStr, type);
			if (mlist == null||mlist.size()==0) {
				return mImgList;
			}
			for (HomeworkImageModel model : mlist) {
				if (model == null)
					continue;
				if (!TextUtils.isEmpty(model.getImgUrl())) {
					mImgList.add(model.getImgUrl());
				}
			}
			return mImgList;
		} catch (Exception e) {
			// Not JSON: fall back to a ';'-separated list of URLs
			String[] imgUrls= imgStr.split(";");
			for(int i=0;i<imgUrls.length;i++){
				if(!TextUtils.isEmpty(imgUrls[i])){
					mImgList.add(imgUrls[i]);
				}
			}
			return mImgList;
		}
	}
	
	public Map<String,String> paseVideoUrl(String studentVideoStr) {
		Map<String,String> map=new HashMap<String,String>();
		if (TextUtils.isEmpty(studentVideoStr)) {
			return map;
		}
		try {
			// The text is split on double quotes and token 1 maps to token 3: {"k":"v"} splits
			// into "{", "k", ":", "v", "}", giving k to v. Only the first pair is kept, and with
			// too few tokens the map stays empty.
			String[] videos = studentVideoStr.split("\\\"");
			map.put(videos[1], videos[3]);
		} catch (Exception e) {
		}
		return map;
		
	}
}
