/*
 * Declares the client's HTTP endpoints as a Retrofit service interface, and Retrofit builds the
 * implementation at runtime. Each method maps to one request: the path annotation resolves against
 * the base URL, and @Field, @Query, @Part or @Body arguments supply the data. Most calls return an
 * RxJava Observable of HttpResult wrapping a model type, and the request runs when that Observable
 * is subscribed to. Methods marked @GET with an @Url argument take a URL the caller has already
 * built, query string included. Several paths are declared twice, either with different result
 * models or with an extra field.
 */
package io.dcloud.H52B115D0.homework.http;

import com.tencent.qcloud.tim.demo.contact.model.NearbyPersonModel;

import io.dcloud.H52B115D0.base.model.StringListBaseModel;
import io.dcloud.H52B115D0.homework.model.AssignHomeworkResponseModel;
import io.dcloud.H52B115D0.homework.model.ClassListModel;
import io.dcloud.H52B115D0.homework.model.DashangModel1;
import io.dcloud.H52B115D0.homework.model.HomeworkListModel;
import io.dcloud.H52B115D0.homework.model.HomeworkNotifyDataModel;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkDetailModel;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkModel;
import io.dcloud.H52B115D0.homework.model.StateHomeworkListModel;
import io.dcloud.H52B115D0.homework.model.StudentListModel;
import io.dcloud.H52B115D0.homework.model.SubjectModel;
import io.dcloud.H52B115D0.player.model.VideoLookBaseModel;
import io.dcloud.H52B115D0.player.model.VideoModel;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiFloodPreventionDetailModel;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiFloodPreventionHandledRecord;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiFloodPreventionUnhandledRecord;
import io.dcloud.H52B115D0.ui.classLive.model.CameraConnectRecordBaseModel;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLivePlayBackModel;
import io.dcloud.H52B115D0.ui.classLive.model.LiveLookerModel;
import io.dcloud.H52B115D0.ui.classLive.model.ReduceLiveSecondModel;
import io.dcloud.H52B115D0.ui.facerecordlist.model.FaceRecordListModel;
import io.dcloud.H52B115D0.ui.home.adapter.CommentTemplateModel;
import io.dcloud.H52B115D0.ui.home.model.AddFriendModel;
import io.dcloud.H52B115D0.ui.home.model.AddGroupModel;
import io.dcloud.H52B115D0.ui.home.model.ClassTimeTableModel;
import io.dcloud.H52B115D0.ui.home.model.HomeArticleModel;
import io.dcloud.H52B115D0.ui.home.model.HomeClassIdentityModel;
import io.dcloud.H52B115D0.ui.home.model.HomeDataLookerModel;
import io.dcloud.H52B115D0.ui.home.model.HomeRecommendModelNew;
import io.dcloud.H52B115D0.ui.home.model.HomeSchoolCircleModel;
import io.dcloud.H52B115D0.ui.home.model.HomeSearchModel;
import io.dcloud.H52B115D0.ui.home.model.HomeTodoCountModel;
import io.dcloud.H52B115D0.ui.home.model.HomeTongbaoAndJianchaModel;
import io.dcloud.H52B115D0.ui.home.model.HomeVideoModel;
import io.dcloud.H52B115D0.ui.home.model.SchoolIdAndTypeModel;
import io.dcloud.H52B115D0.ui.home.model.SigninDataModel;
import io.dcloud.H52B115D0.ui.home.model.WeatherModel;
import io.dcloud.H52B115D0.ui.login.model.UserModel;
import io.dcloud.H52B115D0.ui.my.model.MyBaseModel;
import io.dcloud.H52B115D0.ui.my.model.SignInModel;
import io.dcloud.H52B115D0.ui.parental.home.model.FaceAgreementMsgModel;
import io.dcloud.H52B115D0.ui.parental.home.model.JxtStudentClassListModel;
import io.dcloud.H52B115D0.ui.parental.home.model.ParentData;
import io.dcloud.H52B115D0.ui.parental.model.CourseEvaluationDetailBaseModel;
import io.dcloud.H52B115D0.ui.parental.model.CourseEvaluationListModel;
import io.dcloud.H52B115D0.ui.parental.model.CourseLiveModel;
import io.dcloud.H52B115D0.ui.parental.model.ParentalKetaiBaseModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.AskAnswerBaseModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.VideoCourseBaseModel;
import io.dcloud.H52B115D0.ui.plateformPublicity.model.PlateformPublicity;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.AlarmReacodBaseModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.DangerousWordBaseModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationBaseModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationHomeModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationSchoolCameraListModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStationSchoolListModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.CarCardInfoModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.CarInOutModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.CarManagerListModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.CloudProcessBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.DownAppStudentListBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.DownAppUpdateStudentFaceModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.GradeListBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.JxtDormitoryBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.ProcessFeedbackReturnModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolInformationBase;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.StudentBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.model.CaptureCameraHomeBaseModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.JxtCampusTvQuestionBaseModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvBackModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvBaseModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvDetailBaseModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvImListModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvQuestionCountModel;
import io.dcloud.H52B115D0.ui.teacher.model.TeacherClassListModel;
import io.dcloud.H52B115D0.ui.teacher.model.TeacherCourseEvaluationStatisticsBaseModel;
import io.dcloud.H52B115D0.ui.teacher.model.TeacherCourseEvaluationStatisticsTotalModel;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface JackFrameApi {
    //获取班级列表
    @FormUrlEncoded
    @POST("jxt/phone/ajaxClassList.html")
    Observable<HttpResult<ClassListModel>> getClassList(@Field("teacherId") String teacherId);

    //获取学生列表
    @FormUrlEncoded
    @POST("jxt/phone/ajaxStudentList.html")
    Observable<HttpResult<StudentListModel>> getStudentList(@Field("classId") String classId, @Field("teacherId") String teacherId);

    //获取评语科目列表
    @FormUrlEncoded
    @POST("jxt/phone/getCommentModel.html")
    Observable<HttpResult<SubjectModel>> getCommentList(@Field("classId") String classId, @Field("teacherId") String teacherId);

    //获取评语模板列表
    @GET
    Observable<HttpResult<CommentTemplateModel>> getCommentTemplate(@Url String url);

    //登录
    @FormUrlEncoded
    @POST("phoneLoginReg/login.html")
    Observable<HttpResult<UserModel>> userDoLogin(@Field("phoneId") String phoneId, @Field("phoneName") String phoneName, @Field("registrationId") String registrationId, @Field("cellphone") String cellphone, @Field("password") String password);

    //获取验证码
    @FormUrlEncoded
    @POST("phoneLoginReg/getRetrievePassword.html")
    Observable<HttpResult<Object>> sendMsgCode(@Field("cellphone") String cellphone, @Field("xycode") String xycode);

    //注销
    @FormUrlEncoded
    @POST("phoneLoginReg/cancellation")
    Observable<HttpResult<Object>> deleteAccount(@Field("code") String cellphone, @Field("cellphone") String type);

    //批改作业并讲评
    @FormUrlEncoded
    @POST("jxt/phone/ajaxHomeworkAndTeacher.html")
    Observable<HttpResult<Object>> teacherCorrectHomework(@Field("teacherId") String teacherId, @Field("teacherMsg") String teacherMsg, @Field("jxtHomeworkRecordId") String jxtHomeworkRecordId, @Field("images") String images, @Field("audioUrl") String audioUrl);

    //加班级
    @GET("jxt/phone/addSocialClass.html")
    Observable<HttpResult<Object>> addClass(@Query("teacherId") String teacherId, @Query("className") String className);

    //改班级
    @FormUrlEncoded
    @POST("jxt/phone/updSocialClass.html")
    Observable<HttpResult<Object>> editClass(@Field("classId") String teacherId, @Field("teacherId") String className, @Field("className") String type);

    //删班级
    @FormUrlEncoded
    @POST("jxt/phone/delSocialClass.html")
    Observable<HttpResult<Object>> deleteClass(@Field("teacherId") String teacherId, @Field("classId") String className);

    //加学生
    @FormUrlEncoded
    @POST("jxt/phone/addStudent.html")
    Observable<HttpResult<Object>> addStudent(@Field("jxtClassId") String classId, @Field("teacherId") String teacherId, @Field("name") String studentName, @Field("Cellphone") String studentPhone);

    // 发布作业
    @FormUrlEncoded
    @POST("jxt/phone/addHomework_new.html")
    Observable<HttpResult<AssignHomeworkResponseModel>> toAssignHomework(@Field("teacherId") String teacherId,
                                                                         @Field("imgs") String images, @Field("videoUrl") String video,
                                                                         @Field("voice") String voice, @Field("content") String msg,
                                                                         @Field("file") String attach, @Field("classIds") String classIds,
                                                                         @Field("subject") String subject);

    // 获取科目
    @FormUrlEncoded
    @POST("jxt/phone/getSubject.html")
    Observable<HttpResult<SubjectModel>> getSubjectData(@Field("classId") String classId, @Field("teacherId") String teacherId);

    // 获取发布作业列表
    @FormUrlEncoded
    @POST("jxt/phone/ajaxTeacherHomeworkIndex.html")
    Observable<HttpResult<HomeworkListModel>> getTeacherHomeworkList(@Field("teacherId") String teacherId, @Field("pageNo") int pageNo);

    // 作业状态
    @FormUrlEncoded
    @POST("jxt/phone/ajaxHomeworkRecordList.html")
    Observable<HttpResult<StateHomeworkListModel>> teacherLookHomeworkList(@Field("jxtHomeworkId") String jxtHomeworkId, @Field("status") String status);

    // 作业状态new
    @FormUrlEncoded
    @POST("jxt/phone/ajaxHomeworkRecordList.html")
    Observable<HttpResult<me.alnerix.imaging.model.StateHomeworkListModel>> teacherLookHomeworkListNew(@Field("jxtHomeworkId") String jxtHomeworkId, @Field("status") String status);

    // 作业撤回
    @FormUrlEncoded
    @POST("jxt/phone/ajaxHomeworkWithdraw.html")
    Observable<HttpResult<Object>> withdrawHomework(@Field("teacherId") String teacherId, @Field("jxtHomeworkRecordId") String jxtHomeworkRecordId);

    // 获取家长端老师留下的作业
    @FormUrlEncoded
    @POST("jxt/phone/ajaxStudentHomeworkIndex.html")
    Observable<HttpResult<ParentalHomeworkModel>> getStudentHomeworkList(
            @Field("jxtClassId") String jxtClassId, @Field("jxtStudentId") String jxtStudentId,
            @Field("status") String status, @Field("pageNo") int pageNo);

    // 获取家长端老师留下的作业详情
    @FormUrlEncoded
    @POST("jxt/phone/homeworkDetail.html")
    Observable<HttpResult<ParentalHomeworkDetailModel>> getStudentHomeworkDetail(@Field("id") String id);

    // 获取家长端指定学生的作业详情
    @FormUrlEncoded
    @POST("jxt/phone/homeworkDetail.html")
    Observable<HttpResult<ParentalHomeworkDetailModel>> getStudentHomeworkDetail(@Field("id") String id, @Field("jxtStudentId") String jxtStudentId);

    // 老师端查看通知消息
    @FormUrlEncoded
    @POST("jxt/phone/getIdFromHomeworkId")
    Observable<HttpResult<HomeworkNotifyDataModel>> getHomeworkNotifyData(@Field("homeworkId") String homeworkId);

    //家长提交作业
    @FormUrlEncoded
    @POST("jxt/phone/ajaxHomeworkReply.html")
    Observable<HttpResult<Object>> parentalSubmitHomework(@Field("images") String images, @Field("studentVideoUrl") String studentVideoUrl, @Field("studentVoice") String voice, @Field("jxtHomeworkRecordId") String jxtHomeworkRecordId);

    // 修改作业
    @FormUrlEncoded
    @POST("jxt/phone/updHomework.html")
    Observable<HttpResult<Object>> toEditHomework(@Field("id") String homeworkId, @Field("imgs") String images, @Field("videoUrl") String video, @Field("voice") String voice, @Field("content") String msg, @Field("file") String attach);

    // 删除作业
    @FormUrlEncoded
    @POST("jxt/phone/delHomework.html")
    Observable<HttpResult<Object>> toDeleteHomework(@Field("id") String id);

    // 获取家长登录是的学生班级列表
    @GET
    Observable<HttpResult<JxtStudentClassListModel>> getStudentClassList(@Url String url);

    //上传多张图片 返回多张图片url合成的字符串
    @Multipart
    @POST("uploadImgs")
    Observable<HttpResult<String>> uploadMultiImgs(@PartMap Map<String, RequestBody> map);

    //文件/图片上传
    @Multipart
    @POST("back/fileUpload_android.html")
    Observable<Response<ResponseBody>> uploadSingleImg(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    //文件上传，请求体由调用方组装
    @POST("back/fileUpload_android.html")
    Observable<FileUploadHttpResult> newUploadFile(@Body RequestBody body);

    //点击头像调用接口
    @GET
    Observable<HttpResult<MyBaseModel>> getMyData(@Url String url);

    //首页点击签到
    @GET
    Observable<HttpResult<SignInModel>> clickSignIn(@Url String url);

    //获取首页数据
    @FormUrlEncoded
    @POST("jxt/phone/ajaxRecomme.html")
    Observable<HttpResult<HomeRecommendModelNew>> getHomeData(@Field("memberId") String memberId, @Field("columnType") String columnType
            , @Field("province") String province, @Field("city") String city
            , @Field("district") String district, @Field("pageNo") int pageNo);
    //获取首页各种数量
    @GET
    Observable<HttpResult<HomeTodoCountModel>> getTodoData(@Url String url);
    //获取首页通报
    @GET
    Observable<HttpResult<HomeTongbaoAndJianchaModel>> getHomeTongbaoAndJianchaData(@Url String url);
    //  获取首页一日一学
    @FormUrlEncoded
    @POST("jxt/phone/ajaxGetVideoUrl.html")
    Observable<HttpResult<HomeVideoModel>> getHomeVideoData(@Field("id") String id);

    //获取首页班级身份列表
    @GET
    Observable<HttpResult<HomeClassIdentityModel>> getHomeClassListData(@Url String url);

    //获取学校id和类型
    @GET
    Observable<HttpResult<SchoolIdAndTypeModel>> getSchoolIdAndType(@Url String url);

    //获取首页推荐内容的阅读数据
    @FormUrlEncoded
    @POST("jxt/phone/ajaxRecommeReadNum.html")
    Observable<HttpResult<HomeDataLookerModel>> getHomeDataLookerData(@Field("recommeType") String recommeType, @Field("relatedId") String relatedId);

    //获取天气
    @FormUrlEncoded
    @POST("jxt/phone/getPhoneWeather")
    Observable<HttpResult<WeatherModel>> getWeatherData(@Field("province") String province, @Field("city") String city, @Field("district") String district);

    //获取课题详情
    @FormUrlEncoded
    @POST("jxt/phone/articleDetail.html")
    Observable<HttpResult<HomeArticleModel>> getHomeArticleDetail(@Field("id") String id);

    //添加点赞状态
    @FormUrlEncoded
    @POST("jxt/phone/zan.html")
    Observable<HttpResult<Object>> putLikeState(@Field("videoId") String videoId, @Field("memberId") String memberId);

    //查看观看记录
    @FormUrlEncoded
    @POST("jxt/phone/ajaxVideoReadRecord.html")
    Observable<HttpResult<VideoLookBaseModel>> getVideoDetailLookedHistory(@Field("pageNo") int pageNo, @Field("videoId") String id);

    //搜索
    @FormUrlEncoded
    @POST("jxt/phone/local/newlist.html")
    Observable<HttpResult<HomeSearchModel>> getSearchData(@Field("msg") String msg, @Field("pageNo") int pageNo);

//    查看视频详情
    @FormUrlEncoded
    @POST("jxt/phone/view.html")
    Observable<HttpResult<VideoModel>> getVideoDetailData(@Field("videoId") String videoId, @Field("studentId") String studentId, @Field("memberId") String memberId);
//    打赏第一步
    @FormUrlEncoded
    @POST("jxt/phone/studentToTeacherFlower.html")
    Observable<HttpResult<DashangModel1>> getDashangStep1(@Field("jxtHomeworkRecordId") String jxtHomeworkRecordId, @Field("studentId") String studentId, @Field("num") int num);
//    选取支付方式1
    @FormUrlEncoded
    @POST("jxt/phone/onePayThird.html")
    Observable<HttpResult<Object>> getDashangStep2(@Field("payWaterId") String payWaterId, @Field("thirdPay") String thirdPay);

//    选取支付方式2 ZFB

    @FormUrlEncoded
    @POST("wapAlipay/alipay.html")
    Observable<HttpResult<Object>> getDashangStep3Zfb(@Field("payWaterId") String payWaterId);
//  选取支付方式2 WX
    @FormUrlEncoded
    @POST("app/wxpay/getWXPay_android.html")
    Observable<HttpResult<Object>> getDashangStep3Wx(@Field("waterId") String payWaterId, @Field("price") String price);

    // 家长端拍照上传人脸图像
    @FormUrlEncoded
    @POST("phone/checkFace/newCameraSubmitPhoto.html")
    Observable<HttpResult<Object>> cameraSubmitPhoto(@Field("student_id") String studentId, @Field("schoolId") String schoolId);

    // 教师端拍照上传人脸图像
    @FormUrlEncoded
    @POST("phone/checkFace/newCameraSubmitPhoto_teacher.html")
    Observable<HttpResult<Object>> cameraSubmitPhotoFotTeacher(@Field("memberId") String memberId, @Field("schoolId") String schoolId);

    // 小圈子，家校通知，发布通知
    @FormUrlEncoded
    @POST("ajax/xftMoments/addMoments.ajax")
    Observable<HttpResult<Object>> addHomeSchoolCircle(@Field("content") String content, @Field("imgUrls") String img,
                                                       @Field("videoUrl") String video, @Field("location") String address,
                                                       @Field("address") String location,
                                                       @Field("fileUrl") String file, @Field("warnInfo") String warn,
                                                       @Field("seePower") String audit);

    // 小圈子，家校通知，添加赞状态
    @FormUrlEncoded
    @POST("ajax/xftMoments/commentLike.ajax")
    Observable<HttpResult<Object>> zanHomeSchoolCircle(@Field("momentsId") String momentsId, @Field("type") String type);

    // 小圈子，家校通知，删除指定评论
    @FormUrlEncoded
    @POST("ajax/xftMoments/delComment.ajax")
    Observable<HttpResult<Object>> deleteComment(@Field("id") String momentsId);

    // 小圈子，家校通知，添加评论
    @FormUrlEncoded
    @POST("ajax/xftMoments/momentComments.ajax")
    Observable<HttpResult<Object>> commentHomeSchoolCircle(@Field("content") String content, @Field("momentsId") String momentsId,
                                                           @Field("baseReplyId") String baseReplyId, @Field("fatherReplyId") String fatherReplyId);

    // 小圈子，家校通知，家园互动转发地址
    @FormUrlEncoded
    @POST("ajax/xftMoments/addtranspondNum.ajax")
    Observable<HttpResult<Object>> addShareHomeSchoolCircle(@Field("momentId") String momentId);

    //    小圈子，家校通知，查看指定id的动态
    @FormUrlEncoded
    @POST("ajax/xftMoments/checkOneMoment.ajax")
    Observable<HttpResult<HomeSchoolCircleModel.OneMomentRecord>> getOneHomeSchoolCircle(@Field("momentsId") String momentId);

    //   小圈子，家校通知，删除指定id的动态
    @FormUrlEncoded
    @POST("ajax/xftMoments/delMoments.ajax")
    Observable<HttpResult<Object>> deleteHomeSchoolCircle(@Field("id") String momentsId);

    //   获取圈子首页列表
    @FormUrlEncoded
    @POST("ajax/xftMoments/XftMoments.ajax")
    Observable<HttpResult<HomeSchoolCircleModel>> getHomeSchoolCircleData(@Field("pageNo") int pageNo);

//   小圈子，家校通知，查看知情人列表
    @FormUrlEncoded
    @POST("ajax/xftMoments/getWarntypeNum.ajax")
    Observable<HttpResult<SigninDataModel>> getSignInData(@Field("momentId") String momentId);

//   小圈子，家校通知，知情人签字
    @FormUrlEncoded
    @POST("ajax/xftMoments/signIn.ajax")
    Observable<HttpResult<Object>> signInHomeSchoolCircle(@Field("momentsId") String momentsId);

    //  获取课表
    @FormUrlEncoded
    @POST("ajax/xftMoments/getClassCourse.ajax")
    Observable<HttpResult<ClassTimeTableModel>> getClassTimeTable(@Field("classId") String classId, @Field("studentId") String studentId);

    // 重置登录设备
    @FormUrlEncoded
    @POST("back/member/resetLoginDevice.html")
    Observable<HttpResult<Object>> cleanStudentInfo(@Field("id") String id);

    // 新上传人脸
    @FormUrlEncoded
    @POST("back/phoneChackFaceImg.html")
    Observable<HttpResult<DownAppUpdateStudentFaceModel>> installAppStudentUploadFace(@Field("url") String picUrl, @Field("student_id") String studentId,@Field("schoolId") String schoolId,@Field("memberId") String memberId);

    // 只上传人脸
    @FormUrlEncoded
    @POST("back/onlyChackFace.html")
    Observable<HttpResult<Object>> onlyChackFace(@Field("imgUrl") String picUrl);

    // 下载到APP必须的学生列表
    @FormUrlEncoded
    @POST("phoneSchoolManage/appDownAppStudentList.html")
    Observable<HttpResult<DownAppStudentListBaseModel>> getDownAppStudentList(@Field("jxtClassId") String jxtClassId, @Field("pageNo") int pageNo);

    // 提交下载到APP的人脸
    @FormUrlEncoded
    @POST("phoneJxt/submitStuImgUrl.html")
    Observable<HttpResult<Object>> submitInstallAppStudentFace(@Field("id") String id, @Field("imgUrl") String imgUrl, @Field("type") String type);

    // 课程评价-课程评价列表
    @FormUrlEncoded
    @POST("jxt/phone/studentGetCourseEvaluationList")
    Observable<HttpResult<CourseEvaluationListModel>> studentGetCourseEvaluationList(@Field("studentId") String studentId, @Field("pageNo") int pageNo);

    // 课程评价-老师端评价列表
    @FormUrlEncoded
    @POST("jxt/phone/teacherGetCourseEvaluationList")
    Observable<HttpResult<CourseEvaluationListModel>> teacherGetCourseEvaluationList(@Field("teacherId") String teacherId, @Field("pageNo") int pageNo);

    // 课程评价-提交点评
    @FormUrlEncoded
    @POST("jxt/phone/addStudentCourseEvaluation")
    Observable<HttpResult<Object>> toSubmitCourseEvaluation(@Field("studentId") String studentId, @Field("studentName") String studentName,
                                                            @Field("teacherId") String teacherId, @Field("title") String msg,
                                                            @Field("content") String msg2, @Field("imgs") String images,
                                                            @Field("voice") String voice, @Field("file") String attachUrl,
                                                            @Field("videoUrl") String video);

    // 学生查看老师评价
    @FormUrlEncoded
    @POST("jxt/phone/getStudentCourseEvaluationDetail")
    Observable<HttpResult<CourseEvaluationDetailBaseModel>> getCourseEvaluationDetail(@Field("courseEvaluationId") String courseEvaluationId);

    // 课程评价 教师端统计-统计总数
    @FormUrlEncoded
    @POST("phoneJxt/teacherGetAllFlowerAndEvaluationCount")
    Observable<HttpResult<TeacherCourseEvaluationStatisticsTotalModel>> teacherCourseEvaluationStatisticsTotal(@Field("teacherId") String teacherId);

    // 课程评价 教师端统计-统计列表
    @FormUrlEncoded
    @POST("phoneJxt/teacherGetFlowerStudents")
    Observable<HttpResult<TeacherCourseEvaluationStatisticsBaseModel>> teacherCourseEvaluationStatisticsList(@Field("teacherId") String teacherId, @Field("classId") String classId);

    // 课程评价 老师端标为已读
    @GET
    Observable<HttpResult<Object>> teacherReadCourseEvaluationFlowerRecord(@Url String url);

    // 课程评价 家长端打赏
    @FormUrlEncoded
    @POST("jxt/phone/courseHandselFlower")
    Observable<HttpResult<DashangModel1>> getKetaiDashangStep1(@Field("num") int num, @Field("teacherId") String teacherId,
                                                               @Field("studentId") String studentId);

    // 课程评价 家长端标为已读
    @FormUrlEncoded
    @POST("jxt/phone/studentReadLastCourseEvaluation")
    Observable<HttpResult<Object>> studentReadLastCourseEvaluation(@Field("evaluationId") String evaluationId);

    // 课程评价，点评标题列表
    @GET
    Observable<HttpResult<StringListBaseModel>> getEvaluationTitle(@Url String url);

    // 获取打卡记录
    @FormUrlEncoded
    @POST("phoneMemberJxt/phoneAjaxNewFaceCameraRecordList.html")
    Observable<HttpResult<FaceRecordListModel>> getFaceRecordList(@Field("pageNo") int pageNo, @Field("jxtStudentId") String jxtStudentId, @Field("createDate") String createDate);

    // 获取云上校园数据
    @FormUrlEncoded
    @POST("jxt/phone/memberHomeData")
    Observable<HttpResult<SchoolManagerBaseModel>> getParentalHomeData(@Field("id") String memberId,
                                                                       @Field("jxtStudentId") String jxtStudentId);

    // 获取云上校园数据（家长端新首页：同一接口，菜单按六个模块读取）
    @FormUrlEncoded
    @POST("jxt/phone/memberHomeData")
    Observable<HttpResult<ParentData>> getParentalHomeDataNew(@Field("id") String jxtClassId,
                                                              @Field("jxtStudentId") String jxtStudentId);

    // 获取校园管理数据
    @GET
    Observable<HttpResult<SchoolManagerBaseModel>> getSchoolManagerData(@Url String url);

    // 教师端获取云上校园数据
    @FormUrlEncoded
    @POST("jxt/phone/teacherHomeData")
    Observable<HttpResult<SchoolManagerBaseModel>> getTeacherHomeData(@Field("id") String memberId);

    // 线上课堂直播回放筛选
    @GET("phoneMemberJxt/cameraPlayback.html")
    Observable<HttpResult<ClassLivePlayBackModel>> getClassLiveBackData(@Query("memberId") String memberId,
                                                                        @Query("jxtSchoolId") String jxtSchoolId,
                                                                        @Query("cameraName") String cameraName,
                                                                        @Query("start_time") String start_time,
                                                                        @Query("end_time") String end_time,
                                                                        @Query("videoSource") String source,
                                                                        @Query("isVideoFree") String isFree);
    // 获取线上课堂直播详情
    @GET("jxt/phone/cameraDetail.html")
    Observable<HttpResult<ClassLiveBaseModel>> getClassLiveDetail(@Query("jxtSchoolId") String jxtSchoolId, @Query("url") String url,
                                                                  @Query("cameraName") String cameraName,
                                                                  @Query("isScenic") String isScenic,
                                                                  @Query("memberId") String memberId,
                                                                  @Query("isSchoolManager") String isSchoolManager,
                                                                  @Query("img") String img,
                                                                  @Query("videoSource") String videoSource,
                                                                  @Query("isVideoFree") String isVideoFree,
                                                                  @Query("jxtStudentId") String jxtStudentId,
                                                                  @Query("isSchoolTeacher") String isSchoolTeacher);

    // 直播打赏
    @FormUrlEncoded
    @POST("jxt/phone/handselFlower.html")
    Observable<HttpResult<DashangModel1>> getLiveDashangStep1(@Field("memberId") String memberId, @Field("jxtSchoolId") String jxtSchoolId,
                                                              @Field("className") String className, @Field("num") int num);

    // 直播观看人数据
    @FormUrlEncoded
    @POST("jxt/phone/playVideoOnline.html")
    Observable<HttpResult<LiveLookerModel>> getLiveLookerData(@Field("memberId") String memberId, @Field("videoId") String videoId,
                                                              @Field("id") String id);

    // 扣减直播观看时长
    @FormUrlEncoded
    @POST("jxt/phone/reduceSecond.html")
    Observable<HttpResult<ReduceLiveSecondModel>> reduceLiveSecond(@Field("memberId") String memberId, @Field("second") int second);

    // 上报直播播放记录
    @FormUrlEncoded
    @POST("jxt/phone/playClassVideoRecord.html")
    Observable<HttpResult<Object>> sendLivePlayRecord(@Field("memberId") String memberId, @Field("jxtStudentId") String jxtStudentId,
                                                      @Field("videoTitle") String videoTitle);

    // 班级转移
    @FormUrlEncoded
    @POST("back/jxtSchhool/phoneClassTransfer")
    Observable<HttpResult<Object>> classTransfer(@Field("classId") String classId,@Field("id") String id);

    // 课程直播---学生摄像头直播，亲见录播
    @FormUrlEncoded
    @POST("jxt/phone/getCourseLiveData")
    Observable<HttpResult<CourseLiveModel>> getCourseLiveData(@Field("jxtSchoolId") String jxtSchoolId,
                                                              @Field("jxtClassId") String jxtClassId,
                                                              @Field("studentId") String studentId);

    // 获取平台宣传内容
    @GET
    Observable<HttpResult<PlateformPublicity>> getPlateformPublicity(@Url String url);

    // 家庭教育-视频课程
    @FormUrlEncoded
    @POST("jxt/phone/getFamilyEducationVideo")
    Observable<HttpResult<VideoCourseBaseModel>> getParentalClassroomVideoCourseData(@Field("grade") String grade, @Field("pageNo") int pageNo);

    // 家庭教育-亲子精选
    @FormUrlEncoded
    @POST("jxt/phone/getFamilyEducation")
    Observable<HttpResult<AskAnswerBaseModel>> getParentalClassroomAskAnswerData(@Field("grade") String grade, @Field("pageNo") int pageNo);

    // 家庭教育-能力提升
    @FormUrlEncoded
    @POST("jxt/phone/getFamilyEducationAbilityImprovementVideo")
    Observable<HttpResult<VideoCourseBaseModel>> getParentalClassroomAbilityImprovementVideoCourseData(@Field("grade") String grade, @Field("pageNo") int pageNo);

    // 获取人脸同意书信息
    @GET
    Observable<HttpResult<FaceAgreementMsgModel>> getFaceAgreementMsg(@Url String url);

    // 人脸同意书
    @FormUrlEncoded
    @POST("jxt/phone/addFaceAgreement.ajax")
    Observable<HttpResult<Object>> addFaceAgreement(@Field("imgUrl") String url);

    // 发送直播截图给家长
    @GET("jxt/phone/sendClassLiveImg")
    Observable<HttpResult<Object>> sendClassLiveCaptureToParental(@Query("classId") String classId);

    // 加好友---搜索
    @FormUrlEncoded
    @POST("tencetIM/FIND/MEMBER/LIST")
    Observable<HttpResult<AddFriendModel>> findAddFriendData(@Field("pageNo") String pageNo, @Field("msg") String msg);

    // 加群---搜索
    @FormUrlEncoded
    @POST("tencetIM/FIND/GROUP/LIST")
    Observable<HttpResult<AddGroupModel>> findAddGroupData(@Field("pageNo") String pageNo, @Field("msg") String msg);

    // 统计打卡提交学生后去获取各个学生的url
    @FormUrlEncoded
    @POST("phoneJxt/attendanceStatisticsDetailList.html")
    Observable<HttpResult<Object>> getAttendanceStateUrl(@Field("id") String msg, @Field("status") String msg2, @Field("jxtClassId") String msg3);

    // 校警通消息列表
    @FormUrlEncoded
    @POST("phone/policeStation/ChatKeyWordRecord.ajax")
    Observable<HttpResult<DangerousWordBaseModel>> ChatKeyWordRecord(@Field("policeStationId") String policeStationId, @Field("pageNo") int pageNo);

    // 平台首页获取校警通校警站，学校列表信息
    @FormUrlEncoded
    @POST("phone/policeStation/policeStation.ajax")
    Observable<HttpResult<PoliceStationHomeModel>> getPoliceStationHomeData(@Field("policeStationId") String policeStationId);

    // 平台首页获取校警通校学校列表信息
    @FormUrlEncoded
    @POST("phone/policeStation/getSchoolList.ajax")
    Observable<HttpResult<PoliceStationSchoolListModel>> getPoliceStationSchoolList(@Field("pageNo") int pageNo, @Field("policeStationId") String policeStationId);

    // 平台首页获取校警通校学校摄像头列表信息
    @FormUrlEncoded
    @POST("phone/policeStation/goSchoolVideoIndex.ajax")
    Observable<HttpResult<PoliceStationSchoolCameraListModel>> getPoliceStationSchoolCameraList(@Field("jxtSchoolId") String jxtSchoolId);

    // 平台首页获取校警通校警报警记录
    @FormUrlEncoded
    @POST("phone/policeStation/alarmRecord.ajax")
    Observable<HttpResult<AlarmReacodBaseModel>> alarmReacod(@Field("pageNo") int pageNo, @Field("policeStationId") String policeStationId,
                                                             @Field("type") String type,
                                                             @Field("status") int status);
    // 平台首页获取校警通警站列表信息
    @FormUrlEncoded
    @POST("phone/policeStation/stationList.ajax")
    Observable<HttpResult<PoliceStationBaseModel>> getPoliceStationList(@Field("name") String name, @Field("pageNo") int pageNo);

    // AI大坝，保存第一次截图
    @FormUrlEncoded
    @POST("phone/AiProject/changeCameraImgUrl.ajax")
    Observable<HttpResult<Object>> aiFloodFirstCapture(@Field("cameraId") String cameraId, @Field("imgUrl") String imgUrl);

    // AI大坝，点击详情
    @FormUrlEncoded
    @POST("phone/AiProject/cameraDetails")
    Observable<HttpResult<AiFloodPreventionDetailModel>> getAiFloodPreventionDetailData(@Field("cameraId") String cameraId);

    // AI大坝，历史处理记录
    @FormUrlEncoded
    @POST("phone/AiProject/handledRecord")
    Observable<HttpResult<AiFloodPreventionHandledRecord>> getAiFloodPreventionHandledData(@Field("cameraId") String cameraId);

    // AI大坝，历史处理回放
    @FormUrlEncoded
    @POST("phoneMemberJxt/aiCameraPlayback.ajax")
    Observable<HttpResult<ClassLivePlayBackModel>> getAiFloodPreventionCaptureVideo(@Field("id") String id,
                                                                            @Field("start_time") String start_time,
                                                                            @Field("end_time") String end_time);
    // AI大坝，未处理记录
    @FormUrlEncoded
    @POST("phone/AiProject/unHandledRecord")
    Observable<HttpResult<AiFloodPreventionUnhandledRecord>> getAiFloodPreventionUnhandledData(@Field("cameraId") String cameraId);

    // AI大坝，进行我的处理和已解除
    @FormUrlEncoded
    @POST("phone/AiProject/handled")
    Observable<HttpResult<Object>> handledAiFloodPrevention(@Field("cameraId") String cameraId,
                                                            @Field("handleType") int handleType,
                                                            @Field("cameraRecordIds") String cameraRecordIds);
    // 创建AI大坝告警记录
    @FormUrlEncoded
    @POST("phone/AiProject/createRecord")
    Observable<HttpResult<Object>> createrecord(@Field("cameraId") String cameraId, @Field("imgUrl") String imgUrl);

    // 校园电视台，列表
    @FormUrlEncoded
    @POST("jxt/campusTV/findBySchoolId")
    Observable<HttpResult<SchoolTvBaseModel>> getSchoolTvData(@Field("pageNo") int pageNo, @Field("schoolId") String schoolId);

    // 校园电视台，详情
    @GET
    Observable<HttpResult<SchoolTvDetailBaseModel>> getSchoolTvDetailData(@Url String url);

    // 校园电视台，打赏
    @FormUrlEncoded
    @POST("jxt/phone/schoolTvHandselFlower")
    Observable<HttpResult<DashangModel1>> getSchoolTvDashangStep1(@Field("num") int num, @Field("id") String id);

    // 校园电视台，弹幕列表
    @FormUrlEncoded
    @POST("jxt/phone/getSchoolTvImMode")
    Observable<HttpResult<SchoolTvImListModel>> getSchoolTvImMode(@Field("schoolId") String schoolId);

    // 校园电视台，获取回放列表
    @FormUrlEncoded
    @POST("jxt/campusTV/playback.ajax")
    Observable<HttpResult<SchoolTvBackModel>> getSchoolTvBack(@Field("campusTVId") String campusTVId);

    // 校园电视台，根据校园电视台id和问题状态获取问题列表
    @FormUrlEncoded
    @POST("jxt/campusTV/campusTvQuestionList.ajax")
    Observable<HttpResult<JxtCampusTvQuestionBaseModel>> getSchoolTvQuestionList(@Field("pageNo") int pageNo, @Field("jxtCampusTvId") String jxtCampusTvId, @Field("status") String status);

    // 校园电视台，获取电视台提问问题数量
    @FormUrlEncoded
    @POST("jxt/campusTV/campusTvQuestionNum.ajax")
    Observable<HttpResult<SchoolTvQuestionCountModel>> getSchoolTvAskCount(@Field("jxtCampusTvId") String jxtCampusTvId);

    // 校园电视台，新增校园电视台问题
    @FormUrlEncoded
    @POST("jxt/campusTV/createCampusTvQuestion.ajax")
    Observable<HttpResult<Object>> createCampusTvQuestion(@Field("jxtCampustvId") String jxtCampusTvId, @Field("q1") String q1,
                                                          @Field("q2") String q2, @Field("q3") String q3, @Field("question") String question);

    // 提交视频观看时长
    @FormUrlEncoded
    @POST("jxt/phone/ajaxReadTime.html")
    Observable<HttpResult<Object>> submitLookState(@Field("checkVideoId") String checkVideoId, @Field("time") String time,
                                                   @Field("playSeries") String playSeries, @Field("playTime") String playTime);

    // 发现附近的人，发现附近的人列表
    @FormUrlEncoded
    @POST("jxt/phone/findNearbyMemberList")
    Observable<HttpResult<NearbyPersonModel>> getNearbyPerson(@Field("pageNo") int pageNo, @Field("lat") String lat, @Field("lng") String lng);

    // 发现附近的人，开启发现附近的人
    @FormUrlEncoded
    @POST("jxt/phone/openNearbyMember")
    Observable<HttpResult<Object>> submitNeaybyData(@Field("lat") String lat, @Field("lng") String lng);

    // 发现附近的人，关闭发现附近的人
    @GET
    Observable<HttpResult<Object>> closeNearby(@Url String url);

    // 告警记录，处理告警
    @FormUrlEncoded
    @POST("phone/policeStation/dealAlarm.ajax")
    Observable<HttpResult<Object>> dealAlarm(@Field("alarmRecordId") String alarmRecordId, @Field("type") String type);

    // 校园建档录像回调
    @FormUrlEncoded
    @POST("phone/AiProject/schoolCreateRecord.ajax")
    Observable<HttpResult<Object>> captureCameraCreaterecord(@Field("cameraId") String cameraId, @Field("imgUrl") String imgUrl);

    // 校园AI捕捉摄像头首页
    @GET
    Observable<HttpResult<CaptureCameraHomeBaseModel>> getCaptureCameraHomeData(@Url String url);

    // 校园AI捕捉摄相头，详情
    @FormUrlEncoded
    @POST("phone/AiProject/schoolCameraDetails.ajax")
    Observable<HttpResult<AiFloodPreventionDetailModel>> getCaptureCameraDetailData(@Field("cameraId") String cameraId);

    // 校园AI捕捉摄像头历史处理记录
    @FormUrlEncoded
    @POST("phone/AiProject/schoolHandledRecord.ajax")
    Observable<HttpResult<AiFloodPreventionHandledRecord>> getCaptureCameraHandledData(@Field("cameraId") String cameraId);

    // 校园AI捕捉摄像头未处理记录
    @FormUrlEncoded
    @POST("phone/AiProject/schoolUnHandledRecord.ajax")
    Observable<HttpResult<AiFloodPreventionUnhandledRecord>> getCaptureCameraUnhandledData(@Field("cameraId") String cameraId);


    // 校园AI捕捉摄像头处理告警
    @FormUrlEncoded
    @POST("phone/AiProject/schoolHandled.ajax")
    Observable<HttpResult<Object>> handledCaptureCamera(@Field("cameraId") String cameraId, @Field("handleType") int handleType, @Field("cameraRecordIds") String cameraRecordIds);

    // 学校停车场数据
    @FormUrlEncoded
    @POST("back/plate/getSchoolParkingData")
    Observable<HttpResult<SchoolInformationBase>> getSchoolParkingData(@Field("schoolId") String schoolId);

    // 停车管理，进出数据统计
    @FormUrlEncoded
    @POST("jxt/phone/ajaxLicensePlateNum.html")
    Observable<HttpResult<CarInOutModel>> getCarInOutNum(@Field("schoolId") String schoolId,
                                                         @Field("licensePlate") String licensePlate,
                                                         @Field("inOrOut") String inOrOut,
                                                         @Field("strange") String strange);

    // 停车管理，进出列表数据搜索
    @FormUrlEncoded
    @POST("phoneJxtWebsite/phoneSearchStrongCarTrafficRecordList")
    Observable<HttpResult<CarManagerListModel>> getSearchCarManagerList(@Field("pageNo") int pageNo,
                                                                        @Field("schoolId") String schoolId,
                                                                        @Field("searchContent") String searchContent);
    // 停车管理，进出列表数据
    @FormUrlEncoded
    @POST("phoneJxtWebsite/phoneGetCarTrafficRecordList")
    Observable<HttpResult<CarManagerListModel>> getCarManagerList(@Field("pageNo") int pageNo,
                                                                        @Field("schoolId") String schoolId);

    // 停车管理，修改，新增车牌
    @FormUrlEncoded
    @POST("phoneJxt/submitLicensePlate.html")
    Observable<HttpResult<Object>> setCarCard(@Field("licensePlate") String licensePlate,
                                                                        @Field("num") String num,
                                                                        @Field("schoolId") String schoolId);

    // 停车管理，预加载
    @FormUrlEncoded
    @POST("jxt/phone/isExamineLicensePlate.html")
    Observable<HttpResult<CarCardInfoModel>> getCarCardInfo(@Field("schoolId") String schoolId);

    // 停车管理，车牌失效
    @GET
    Observable<HttpResult<Object>> changeCarCard(@Url String url);

    // 创建摄像头链接之后的上报
    @GET("jxt/phone/setCameraConnectRecord")
    Observable<HttpResult<Object>> setCameraConnectRecord(@Query("cameraUid") String cameraUid, @Query("connectState") int connectState);

    // 查看摄像头链接记录
    @GET("jxt/phone/getCameraConnectRecord")
    Observable<HttpResult<CameraConnectRecordBaseModel>> getCameraConnectRecord(@Query("cameraUid") String cameraUid);

    // 重启设备
    @GET("back/jxtAliyunVideo/pushJxtAliyunVideo.html")
    Observable<HttpResult<Object>> refreshLiveCamera(@Query("id") String id);

    // 直播布控后台重新识别人脸
    @FormUrlEncoded
    @POST("phoneJxtFeedback/addFacePhotoSystem.html")
    Observable<HttpResult<Object>> reSetCameraFace(@Field("jxtStudentId") String jxtStudentId);

    // 获取老师班级列表
    @GET
    Observable<HttpResult<TeacherClassListModel>> getTeacherClassList(@Url String url);

    // 修改学生信息
    @FormUrlEncoded
    @POST("phoneJxt/updStudent.html")
    Observable<HttpResult<Object>> updateStudentNameOrPhone(@Field("jxtStudentId") String jxtStudentId,
                                                            @Field("name") String name,
                                                            @Field("cellphone") String cellphone);

    // 新增学生卡号
    @FormUrlEncoded
    @POST("phoneMemberJxt/addCardNo.html")
    Observable<HttpResult<Object>> addStudentCardNo(@Field("cardNo") String cardNo,
                                                    @Field("jxtStudentId") String jxtStudentId);

    // 校园管理，年级数据
    @FormUrlEncoded
    @POST("phoneJxt/phoneFindGrade")
    Observable<HttpResult<GradeListBaseModel>> phoneFindGrade(@Field("schoolId") String schoolId);

    // 校园管理，学生详情
    @FormUrlEncoded
    @POST("jxt/phone/phoneGetStudent")
    Observable<HttpResult<StudentBaseModel>> phoneGetStudent(@Field("studentId") String studentId);

    // 校园管理，宿舍楼数据
    @FormUrlEncoded
    @POST("phoneJxt/phoneGetDormitoryFloor")
    Observable<HttpResult<JxtDormitoryBaseModel>> phoneGetDormitoryFloor(@Field("schoolId") String schoolId);

    // 校园管理，修改宿舍
    @FormUrlEncoded
    @POST("back/jxtSchhool/changeStudentDormitory")
    Observable<HttpResult<Object>> changeStudentDormitory(@Field("studentId") String studentId,
                                                          @Field("isLiveSchool") boolean isLiveSchool,
                                                          @Field("dormitoryId") String dormitoryId,
                                                          @Field("dormitoryTitle") String dormitoryTitle,
                                                          @Field("dormitoryRoomTitle") String dormitoryRoomTitle);

    // 校园管理，意见反馈数据
    @FormUrlEncoded
    @POST("back/jxtFeedback/phoneJxtFeedbackSystemManage")
    Observable<HttpResult<CloudProcessBaseModel>> getCloudProcessList(@Field("pageNo") int pageNo,
                                                                      @Field("status") String status,
                                                                      @Field("schoolId") String schoolId);

    // 反馈意见，处理反馈意见
    @FormUrlEncoded
    @POST("back/jxtFeedback/phoneProcessJxtFeedback")
    Observable<HttpResult<ProcessFeedbackReturnModel>> processFeedback(@Field("jxtFeedbackId") String jxtFeedbackId,
                                                                       @Field("status") String status,
                                                                       @Field("processMode") String processMode,
                                                                       @Field("remark") String remark);

    // 家长端获取今日课程
    @FormUrlEncoded
    @POST("jxt/phone/phoneGetStudentTodayCourse")
    Observable<HttpResult<ParentalKetaiBaseModel>> parentalGetKetaiList(@Field("jxtClassId") String jxtClassId,
                                                                        @Field("studentId") String studentId,
                                                                        @Field("schoolId") String schoolId);

    // 家长端，由老师端跳转直播回放
    @FormUrlEncoded
    @POST("phoneMemberJxt/ajaxChackVideo.html")
    Observable<HttpResult<Object>> checkParentalPlayTime(@Field("id") String id,
                                                                        @Field("studentId") String studentId);

    // 家长端，校验视频观看权限
    @FormUrlEncoded
    @POST("jxt/phone/ajaxChackVideo.html")
    Observable<HttpResult<Object>> checkParentalPower(@Field("videoId") String id,
                                                                        @Field("studentId") String studentId);
}
