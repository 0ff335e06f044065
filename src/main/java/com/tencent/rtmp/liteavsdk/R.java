package com.tencent.rtmp.liteavsdk;

public final class R {
    private R() {}

    public static final class string {
        private  string() {}

        /**
         * Local
         */
        public static final int a_cache                                     = 0x7F0F0019;
        public static final int close                                       = 0x7F0F0173;
        public static final int exit                                        = 0x7F0F01FA;

        /**
         * TrackInfo
         */
        public static final int bit_rate                                    = 0x7F0F00F5;
        public static final int                         sample              = 0x7F0F0405;


        /**
         * MediaMeta
         */
        public static final int mi_bit_rate                                 = 0x7F0F0329;
        public static final int mi_channels                                 = 0x7F0F032A;
        public static final int mi_codec                                    = 0x7F0F032B;
        public static final int mi_frame_rate                               = 0x7F0F032C;
        public static final int mi_length                                   = 0x7F0F032E;
        public static final int mi_profile_level                            = 0x7F0F0332;
        public static final int mi_resolution                               = 0x7F0F0333;
        public static final int mi_sample_rate                              = 0x7F0F0334;
        public static final int mi_type                                     = 0x7F0F0336;
        public static final int recent                                      = 0x7F0F03E3;
        public static final int                         v_cache             = 0x7F0F0590;
        public static final int seek_cost                                   = 0x7F0F0444;
        public static final int seek_load_cost                              = 0x7F0F0445;
        public static final int ijkplayer_dummy                             = 0x7F0F0292;
        public static final int media_information                           = 0x7F0F031D;
        public static final int mi_media                                    = 0x7F0F032F;
        public static final int mi_stream_fmt1                              = 0x7F0F0335;
        public static final int fps                                         = 0x7F0F0229;

        /**
         * for TrackInfo
         */
        public static final int vdec                                        = 0x7F0F0591;
        public static final int mi_pixel_format                             = 0x7F0F0330;


        /**
         * generic N/A string
         */
        public static final int N_A                                         = 0x7F0F0001;

        public static final int tcp_speed                                   = 0x7F0F04A9;
        public static final int load_cost                                   = 0x7F0F02F4;
        public static final int settings                                    = 0x7F0F045B;

        /**
         * TrackType
         */
        public static final int TrackType_unknown                           = 0x7F0F0007;
        public static final int TrackType_video                             = 0x7F0F0008;
        public static final int TrackType_audio                             = 0x7F0F0003;
        public static final int TrackType_subtitle                          = 0x7F0F0005;
        public static final int TrackType_timedtext                         = 0x7F0F0006;
        public static final int TrackType_metadata                          = 0x7F0F0004;

        public static final int app_name                                    = 0x7F0F0081;
        public static final int tracks                                      = 0x7F0F0563;


        /**
         * AspectRatio
         */
        public static final int VideoView_ar_aspect_fit_parent              = 0x7F0F000C;
        public static final int VideoView_ar_aspect_fill_parent             = 0x7F0F000B;
        public static final int VideoView_ar_aspect_wrap_content            = 0x7F0F000D;
        public static final int VideoView_ar_match_parent                   = 0x7F0F000E;
        public static final int VideoView_ar_16_9_fit_parent                = 0x7F0F0009;
        public static final int VideoView_ar_4_3_fit_parent                 = 0x7F0F000A;
        public static final int toggle_ratio                                = 0x7F0F0558;

        /**
         * RenderType
         */
        public static final int VideoView_render_none                       = 0x7F0F0016;
        public static final int VideoView_render_surface_view               = 0x7F0F0017;
        public static final int VideoView_render_texture_view               = 0x7F0F0018;
        public static final int toggle_render                               = 0x7F0F0559;

        /**
         * PlayerType
         */
        public static final int VideoView_player_none                       = 0x7F0F0015;
        public static final int VideoView_player_AndroidMediaPlayer         = 0x7F0F0012;
        public static final int VideoView_player_IjkExoMediaPlayer          = 0x7F0F0013;
        public static final int VideoView_player_IjkMediaPlayer             = 0x7F0F0014;
        public static final int toggle_player                               = 0x7F0F0557;

        /**
         * Error string
         */
        public static final int VideoView_error_text_invalid_progressive_playback = 0x7F0F0010;
        public static final int VideoView_error_text_unknown                      = 0x7F0F0011;
        public static final int VideoView_error_button                      = 0x7F0F000F;
        public static final int show_info                                   = 0x7F0F0466;

        /**
         * MediaInfo
         */
        public static final int mi_player                                   = 0x7F0F0331;
        public static final int mi_language                                 = 0x7F0F032D;

        /**
         * Tracks Dialog
         */
        public static final int mi__selected_video_track                    = 0x7F0F0328;
        public static final int mi__selected_audio_track                    = 0x7F0F0326;
        public static final int mi__selected_subtitle_track                 = 0x7F0F0327;
    }

    public static final class id {
        private id() {
        }


        public static final int fill                                        = 0x7F09029B;

        public static final int none                                        = 0x7F090592;
    }

}
