/*
 * Declares Retrofit endpoints for the school backend: visible class groups, group members, group
 * meetings, friend and group search, and detail lookups for homework, attendance and school
 * notices. Each method returns an RxJava Observable of HttpResult around the endpoint's model, and
 * the request is made when that Observable is subscribed. Paths without a leading slash resolve
 * under the base URL's path, while those starting with / resolve from the host root.
 * getXftClassGroup instead takes its whole URL at call time through @Url.
 */
package com.tencent.qcloud.tim.uikit.http;

import com.tencent.liteav.meeting.xft.chooseParticipant.model.JoinMeetingPermissionModel;
import com.tencent.liteav.meeting.xft.chooseParticipant.model.SchoolGroupModel;
import com.tencent.qcloud.tim.uikit.helper.CustomSystemMessage;
import com.tencent.qcloud.tim.uikit.modules.group.search.AddFriendModel;
import com.tencent.qcloud.tim.uikit.modules.group.search.AddGroupModel;
import com.tencent.qcloud.tim.uikit.xft.contact.model.ClassGroupBaseModel;
import com.tencent.qcloud.tim.uikit.xft.contact.model.ClassGroupMembersModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface JackFrameApi {

    /**
     * 获取用户所能见的所有班级
     * @param url
     */
    @GET
    Observable<HttpResult<ClassGroupBaseModel>> getXftClassGroup(@Url String url);

    /**
     * 获取群组内的所有人员
     * @param id
     * @param type
     */
    @FormUrlEncoded
    @POST("tencetIM/getGroupAllPerson")
    Observable<HttpResult<ClassGroupMembersModel>> getGroupPeopleList(
            @Field("groupId") String id,
            @Field("groupType") String type
    );

    /**
     * 邀请成员加入群组
     * @param id 群组id
     * @param account 成员id
     */
    @FormUrlEncoded
    @POST("tencetIM/addGroupMember")
    Observable<HttpResult<Object>> inviteMemberInGroup(
            @Field("groupId") String id,
            @Field("memberIds") String account
    );

    /**
     * 进入群会议权限查询
     * @param meetingNum 入会id meetingId
     * @param userAccount 请求用户id
     */
    @FormUrlEncoded
    @POST("tencetIM/MEETING/JOIN/PERMISSION")
    Observable<HttpResult<JoinMeetingPermissionModel>> checkJoinMeeting(
            @Field("meetingNum") int meetingNum,
            @Field("userAccount") String userAccount
    );

    /**
     * 创建新群会议
     * @param groupId 群组id
     * @param meetingNum 会议id meetingId
     * @param meetingName  会议名称
     * @param createrAccount 创建者account
     * @param participantIds 参会人员ids,以逗号隔开
     * @param startTime 开始时间
     */
    @FormUrlEncoded
    @POST("tencetIM/MEETING/CREATE")
    Observable<HttpResult<Object>> createMeeting(
            @Field("groupId") String groupId,
            @Field("meetingNum") int meetingNum,
            @Field("meetingName") String meetingName,
            @Field("createrAccount") String createrAccount,
            @Field("participantIds") String participantIds,
            @Field("startTime") long startTime
    );

    /**
     * 新增参会人员
     * @param meetingNum 入会id meetingId
     * @param createrAccount 操作人员id
     * @param participantIds 新增id
     */
    @FormUrlEncoded
    @POST("tencetIM/MEETING/ADD/PARTICIPANT")
    Observable<HttpResult<Object>> addMeetingParticipant(
            @Field("meetingNum") int meetingNum,
            @Field("createrAccount") String createrAccount,
            @Field("participantIds") String participantIds
    );

    /**
     * 关闭群会议
     * @param meetingNum
     */
    @FormUrlEncoded
    @POST("tencetIM/MEETING/CONCLUDE")
    Observable<HttpResult<Object>> deleteMeeting(
            @Field("meetingNum") int meetingNum
    );

    /**
     * 添加好友 查询人员列表
     */
    @FormUrlEncoded
    @POST("tencetIM/FIND/MEMBER/LIST")
    Observable<HttpResult<AddFriendModel>> findAddFriendData(
            @Field("pageNo") String pageNo,
            @Field("msg") String msg
    );

    /**
     * 添加群聊 查询群聊列表
     */
    @FormUrlEncoded
    @POST("tencetIM/FIND/GROUP/LIST")
    Observable<HttpResult<AddGroupModel>> findAddGroupData(
            @Field("pageNo") String pageNo,
            @Field("msg") String msg
    );

    /**
     * 群会议权限查询
     */
    @FormUrlEncoded
    @POST("tencetIM/MEETING/chackSchoolOpen")
    Observable<HttpResult<SchoolGroupModel>> getGroupMeetingPermission(
            @Field("groupId") String groupId
    );

    /**
     * 作业
     */
    @FormUrlEncoded
    @POST("/jxt/phone/chackHomework")
    Observable<HttpResult<CustomSystemMessage>> getHomeworkData(
            @Field("homeworkId") String homeworkId
    );

    /**
     * 老师考勤
     */
    @FormUrlEncoded
    @POST(Constant.urlTeacherAttendance)
    Observable<HttpResult<CustomSystemMessage>> getTeacherAttendanceData(
            @Field("id") String id
    );

    /**
     * 学生考勤
     */
    @FormUrlEncoded
    @POST("/jxt/phone/chackStudentAttendance")
    Observable<HttpResult<CustomSystemMessage>> getStudentAttendanceData(
            @Field("id") String id
    );

    /**
     * 学校通知
     */
    @FormUrlEncoded
    @POST("/jxt/phone/chackSchoolNotice")
    Observable<HttpResult<CustomSystemMessage>> getSchoolData(
            @Field("jxtMessageAuditId") String jxtMessageAuditId
    );
}
