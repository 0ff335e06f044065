package com.tencent.liteav.meeting.xft.chooseParticipant.model;

/** Answer of tencetIM/MEETING/chackSchoolOpen (no field of it is read in the app). */
public class SchoolGroupModel {
}
