/*
 * Serializable base for homework models that carries a video path and a file path. It adds helpers
 * that turn the server's image field into a URL list and its video field into a time-to-URL map.
 */
package io.dcloud.H52B115D0.homework.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseModel implements Serializable {

    private String videoPathUrl;
    private String filePathUrl;

    public String getVideoPathUrl() {
        return videoPathUrl;
    }

    public void setVideoPathUrl(String videoPathUrl) {
        this.videoPathUrl = videoPathUrl;
    }

    public String getFilePathUrl() {
        return filePathUrl;
    }

    public void setFilePathUrl(String filePathUrl) {
        this.filePathUrl = filePathUrl;
    }


    /**
     * First tries to read a JSON array of HomeworkImageModel and collects each imgUrl, skipping
     * null entries. Null or empty input gives an empty list. Any parse exception falls back to
     * splitting on ';', so a.jpg;b.jpg gives [a.jpg, b.jpg].
     */
    public List<String> parseImgs(String imgs) {
        List<String> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            List<HomeworkImageModel> list1 = gson.fromJson(imgs, new TypeToken<List<HomeworkImageModel>>() {
            }.getType());
            if (list1 == null || list1.size() == 0) return list;
            for (Object obj : list1) {
                if (obj == null) continue;
                if (obj instanceof HomeworkImageModel) {
                    list.add(((HomeworkImageModel) obj).getImgUrl());
                }
            }
        } catch (Exception e) {
            String[] sourceStrArray = imgs.split(";");
            for (int i = 0; i < sourceStrArray.length; i++) {
                list.add(sourceStrArray[i]);
            }
        }
        return list;
    }

    public Map<String, String> paseVideoUrl(String videoPathUrl) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(videoPathUrl))
            return map;
        try {
            String[] sourceStrArray = videoPathUrl.split("\\\"");
            String url = sourceStrArray[3];
            String time = sourceStrArray[1];
            map.put(time, url);
        } catch (Exception e) {
        }

        return map;
    }


    public String paseCount(int count) {
        return "";
    }
}
