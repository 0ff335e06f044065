package io.dcloud.H52B115D0.util;

import android.content.pm.PackageManager;
import android.os.Environment;

import io.dcloud.H52B115D0.activity.YhzxApplication;

/**
 * Server address, intent and bundle keys shared by the app's screens.
 */
public class Constant {

    /**
     * The school server, scheme://host:port without a trailing slash (callers append "/path"). It
     * comes from the system property school.server, read once when this class loads.
     */
    public static final String kBase_url = System.getProperty("school.server", "http://127.0.0.1:8080");

    /** Folder of the recordings (recode.FileUtils). */
    public static final String AUDIO_DIRECTORY =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/yhxz/audio";

    // intent and bundle keys
    public static final String STUDENT_ID = "studentId";
    public static final String STUDENT_NAME = "studentName";
    public static final String TEACHER_ID = "teacherId";
    public static final String TEACHER_SUBJECT_NAME = "teacherSubjectName";
    public static final String SCHOOL_ID = "schoolId";
    public static final String CLASS_ID = "classId";
    public static final String CLASS_NAME = "className";
    public static final String CHOOSE_CLASS_IDS = "chooseClassIds";
    public static final String MEMBER_ID = "memberId";
    public static final String USER_NAME = "userName";
    public static final String IMAGE_URL = "imageUrl";
    public static final String HOMEWORK_ID = "homeworkId";
    public static final String HOMEWORK_MODEL = "homeworkModel";
    public static final String HOMEWORK_NOT_CORRECT = "homeworkNotCorrect";
    public static final String VIDEO_ID = "videoId";
    public static final String VIDEO_MODEL = "videoModel";
    public static final String PLAY_HISTORY_VIDEO_MODEL = "playHistoryVideoModel";
    public static final String JXT_COURSE = "jxtCourse";
    public static final String JXT_COURSE_EVALUATION = "jxtCourseEvaluation";

    /**
     * The app's versionName (sent as the app_version cookie); "" if the package can't be read.
     */
    public static String getVersionName() {
        YhzxApplication app = YhzxApplication.getInstance();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
