/*
 * A centered, full-width dialog for entering a comment, either typed or picked from a list of
 * template strings that opens when the template label is tapped. The constructor inflates and
 * wires every view, so the setters work right after construction. Tapping a template copies it
 * into the edit box through the adapter callback. Callers set the title, confirm text and click
 * listener, and choose whether the comment area shows.
 */
package me.alnerix.imaging.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import me.alnerix.imaging.R;
import me.alnerix.imaging.adapter.CommentModelAdapter;

/**
 * @ClassName: SubmitHomeworkDialog
 * @Description: 发布新作业提交作业评论弹框
 */
public class SubmitHomeworkDialog extends Dialog implements CommentModelAdapter.OnCommentClickListener {
    Context mContext;
    List<String> mCommentModel;
    RecyclerView mCommentModelRv;
    TextView operateClassTitleTv;//班级标题
    TextView operateClassCommentTv;//使用评论模板
    EditText submitHomeworkCommentEt;//评论编辑框
    TextView submitHomeworkOkTv;//确定按钮

    public SubmitHomeworkDialog(Context context, List<String> commentModel) {
        super(context, R.style.sharedialogStyle);
        mContext = context;
        mCommentModel = commentModel;
        initView();
    }

    private void initView() {
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_submit_homework);
        mCommentModelRv = findViewById(R.id.comment_model_rv);
        // The RecyclerView must be found first, because initRv attaches the layout manager and
        // adapter to it.
        initRv();
        operateClassTitleTv = findViewById(R.id.operate_class_title_tv);
        operateClassCommentTv = findViewById(R.id.operate_class_comment_model_tv);
        operateClassCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only reveals the list; setOkBtnClick and setCommentEtVisibility hide it
                // again.
                mCommentModelRv.setVisibility(View.VISIBLE);
            }
        });
        submitHomeworkCommentEt = findViewById(R.id.submit_homework_comment_et);
        submitHomeworkOkTv = findViewById(R.id.submit_homework_ok_tv);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A MATCH_PARENT width with a WRAP_CONTENT height makes the dialog span the screen while
        // staying as tall as its content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initRv() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mCommentModelRv.setLayoutManager(layoutManager);
        CommentModelAdapter adapter = new CommentModelAdapter(mContext, mCommentModel);
        mCommentModelRv.setAdapter(adapter);
        // Registering this dialog routes template taps to onCommentItemClick.
        adapter.setOnCommentClickListener(this);
    }

    public RecyclerView getCommentModelRv() {
        return mCommentModelRv;
    }

    @Override
    public void onCommentItemClick(String comment) {
        // This replaces any text already typed instead of appending to it.
        submitHomeworkCommentEt.setText(comment);
    }

    public void setShowLogic(String title, String okTvContent) {
        operateClassTitleTv.setText(title);
        submitHomeworkOkTv.setText(okTvContent);
    }

    public void setOkTv(String content) {
        submitHomeworkOkTv.setText(content);
    }

    public void setCommentEtVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            submitHomeworkCommentEt.setVisibility(View.VISIBLE);
            // The template label shows only for a non-null, non-empty list. For an empty list, the
            // label becomes INVISIBLE and keeps its space, while the list becomes GONE.
            if (mCommentModel != null && mCommentModel.size() > 0) {
                operateClassCommentTv.setVisibility(View.VISIBLE);
            } else {
                operateClassCommentTv.setVisibility(View.INVISIBLE);
                mCommentModelRv.setVisibility(View.GONE);
            }
        } else {
            // Any value other than VISIBLE, including INVISIBLE, removes the edit box entirely.
            submitHomeworkCommentEt.setVisibility(View.GONE);
            operateClassCommentTv.setVisibility(View.INVISIBLE);
            mCommentModelRv.setVisibility(View.GONE);
        }
    }

    public EditText getCommentEt() {
        return submitHomeworkCommentEt;
    }

    public void setOkBtnClick(View.OnClickListener onClickListener) {
        submitHomeworkOkTv.setOnClickListener(onClickListener);
        // Setting the listener also collapses the template list.
        mCommentModelRv.setVisibility(View.GONE);
    }
}
