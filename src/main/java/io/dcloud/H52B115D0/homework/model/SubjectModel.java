package io.dcloud.H52B115D0.homework.model;

import java.util.List;

/**
 * Plain list of strings: the subjects of a class (getSubject.html) or the teacher's comment
 * templates (getCommentModel.html).
 */
public class SubjectModel {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
