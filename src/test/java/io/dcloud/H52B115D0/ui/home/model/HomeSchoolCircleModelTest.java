package io.dcloud.H52B115D0.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A feed post carries its file, sign-in list and jump target as the JSON strings the publisher sent. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolCircleModelTest {

    @Test
    public void postReadsBackWhatThePublisherSent() {
        // The file JSON is made the way AddHomeSchoolCircleActivity makes it (fastjson, FileModel).
        HomeSchoolCircleModel.FileModel file = new HomeSchoolCircleModel.FileModel();
        file.setFileName("plan.pdf");
        file.setFileUrl("http://oss/plan.pdf");
        file.setFileSize("12 KB");
        Gson gson = new Gson();
        String feed = "{\"page\":{\"list\":[{\"id\":\"m1\",\"imgUrls\":\"http://h/a.jpg;http://h/b.jpg\","
                + "\"fileUrl\":" + gson.toJson(JSON.toJSONString(file)) + ","
                + "\"warnInfo\":\"{\\\"student\\\":[\\\"s1\\\",\\\"s2\\\"]}\","
                + "\"jumpData\":\"{\\\"android\\\":\\\"toStudentHomeworkDetail\\\",\\\"parameter\\\":[\\\"h9\\\"]}\"},"
                + "{\"id\":\"m2\",\"fileUrl\":\"not json\",\"warnInfo\":\"{}\",\"jumpData\":\"\"}]}}";
        List<HomeSchoolCircleModel.MomentsRecord> posts = gson.fromJson(feed, HomeSchoolCircleModel.class).getPage().getList();

        HomeSchoolCircleModel.MomentsRecord post = posts.get(0);
        assertEquals(Arrays.asList("http://h/a.jpg", "http://h/b.jpg"), post.parseImgs(post.getImgUrls()));
        assertEquals("plan.pdf", post.getFileModel().getFileName());
        assertEquals("http://oss/plan.pdf", post.getFileModel().getFileUrl());
        assertEquals(Arrays.asList("s1", "s2"), post.parseWarnInfo().get("student"));
        post.setJumpDataModel(post.getJumpData());
        assertEquals("toStudentHomeworkDetail", post.getJumpDataModel().getAndroid());
        assertEquals(Arrays.asList("h9"), post.getJumpDataModel().getParameter());

        // Nothing to sign and a broken file entry read as absent rather than failing the row.
        HomeSchoolCircleModel.MomentsRecord plain = posts.get(1);
        assertNull(plain.getFileModel());
        assertNull(plain.parseWarnInfo());
        plain.setJumpDataModel(plain.getJumpData());
        assertNull(plain.getJumpDataModel());
    }
}
