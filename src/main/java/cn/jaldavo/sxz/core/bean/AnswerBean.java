/*
 * Holds one exam record as eleven strings, filled through setters or rebuilt from a Parcel so it
 * can be passed between Android components. The Parcel constructor and writeToParcel are a matched
 * pair. writeToParcel writes the fields in a fixed order, from testNo first to retestRate last,
 * and the constructor reads them back in that same order, so the two must always change together.
 * Every value stays a string, counts and durations included, so callers parse numbers themselves.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerBean implements Parcelable {

    /*answerCount 正确个数
testNo:考试编号
testDescribe:考试描述
testTitle: 考试标题
questionCount: 题目数量
executeTime: 考试时长
    * */
    private String answerCount;
    private String createTime;
    private String executeTime;
    private String isForce;
    private String questionCount;
    /**
     * Holds all questions as one string; this class never splits or parses it.
     */
    private String questions;
    private String retestRate;
    private String status;
    private String testDescribe;
    private String testNo;
    private String testTitle;

    public String getAnswerCount() {
        return answerCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getQuestions() {
        return questions;
    }

    public String getRetestRate() {
        return retestRate;
    }

    public String getStatus() {
        return status;
    }

    public String getTestDescribe() {
        return testDescribe;
    }

    public String getTestNo() {
        return testNo;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public void setRetestRate(String retestRate) {
        this.retestRate = retestRate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTestDescribe(String testDescribe) {
        this.testDescribe = testDescribe;
    }

    public void setTestNo(String testNo) {
        this.testNo = testNo;
    }

    public void setTestTitle(String testTitle) {
        this.testTitle = testTitle;
    }

    /**
     * The no-argument constructor leaves every field null until the setters fill it.
     */
    public AnswerBean() {
    }

    /**
     * Reads the eleven strings in exactly the order writeToParcel wrote them. A Parcel stores no
     * field names, so reading out of order would silently put, for example, the title into testNo.
     * A null written by writeString comes back as null.
     */
    protected AnswerBean(Parcel in) {
        testNo = in.readString();
        testTitle = in.readString();
        testDescribe =  in.readString();
        questionCount = in.readString();
        executeTime =  in.readString();
        createTime =  in.readString();
        answerCount =  in.readString();
        status =  in.readString();
        isForce =  in.readString();
        questions =  in.readString();
        retestRate =  in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field; Android looks it up to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Creator<AnswerBean> CREATOR = new Creator<AnswerBean>() {
        @Override
        public AnswerBean createFromParcel(Parcel in) {
            return new AnswerBean(in);
        }

        @Override
        public AnswerBean[] newArray(int size) {
            return new AnswerBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. The flags are not used because every field
     * is a plain string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.testNo);
        dest.writeString(this.testTitle);
        dest.writeString(this.testDescribe);
        dest.writeString(this.questionCount);
        dest.writeString(this.executeTime);
        dest.writeString(this.createTime);
        dest.writeString(this.answerCount);
        dest.writeString(this.status);
        dest.writeString(this.isForce);
        dest.writeString(this.questions);
        dest.writeString(this.retestRate);
    }
}
