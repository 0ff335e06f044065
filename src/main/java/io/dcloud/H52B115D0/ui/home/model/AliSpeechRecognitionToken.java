/*
 * Holds the result of a speech-recognition token request: two request ids and a nested TokenBean
 * with the token id, its user id and an integer expire time.
 */
package io.dcloud.H52B115D0.ui.home.model;

/**
 * 语音识别 阿里云的 token
 */

public class AliSpeechRecognitionToken {

    private String NlsRequestId;
    private String RequestId;
    private TokenBean Token;

    public String getNlsRequestId() {
        return NlsRequestId;
    }

    public void setNlsRequestId(String NlsRequestId) {
        this.NlsRequestId = NlsRequestId;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public TokenBean getToken() {
        return Token;
    }

    public void setToken(TokenBean Token) {
        this.Token = Token;
    }

    /**
     * Static nested type, so it can be created without an outer AliSpeechRecognitionToken
     * instance.
     */
    public static class TokenBean {

        /**
         * Stored exactly as set; this class fixes no unit and does not check expiry.
         */
        private int ExpireTime;
        private String Id;
        private String UserId;

        public int getExpireTime() {
            return ExpireTime;
        }

        public void setExpireTime(int ExpireTime) {
            this.ExpireTime = ExpireTime;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }
    }
}
