/*
 * Describes one sign-in group: its name, counts of signed and unsigned people, a per-person list
 * of SignInModel entries and a selection flag. The counts are stored by their own setters and are
 * never derived from signInModelList, so callers must keep the counts and the list in step.
 */
package io.dcloud.H52B115D0.ui.home.model;

import java.util.List;

/**
 * 签到基类 -- 先写死结构--》自行组装
 */

public class SigninBaseModel {

    private String name;
    private int signInYesCount;
    private int signInNotCount;
    //学生列表
    private List<SignInModel> signInModelList;
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSignInYesCount() {
        return signInYesCount;
    }

    public void setSignInYesCount(int signInYesCount) {
        this.signInYesCount = signInYesCount;
    }

    public int getSignInNotCount() {
        return signInNotCount;
    }

    public void setSignInNotCount(int signInNoutCount) {
        this.signInNotCount = signInNoutCount;
    }

    public List<SignInModel> getSignInModelList() {
        return signInModelList;
    }

    public void setSignInModelList(List<SignInModel> signInModelList) {
        this.signInModelList = signInModelList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * One person in the group, with a flag for whether they signed in; static, so it can be built
     * without a SigninBaseModel instance.
     */
    public static class SignInModel {
        private String name;
        private boolean isSignIn;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSignIn() {
            return isSignIn;
        }

        public void setSignIn(boolean signIn) {
            isSignIn = signIn;
        }
    }

}
