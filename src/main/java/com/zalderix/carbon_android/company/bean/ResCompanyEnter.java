/*
 * Plain bean for one company entry application: creation time, application number, company name
 * and applicant's real name. CompanyActivity.jumpPage serializes it to JSON with Gson.
 */
package com.zalderix.carbon_android.company.bean;

/**
 * A company entry application.
 */
public class ResCompanyEnter {
    /**
     * Boxed, so an absent time stays null rather than 0.
     */
    private Long createDate;
    private String no;
    private String officeName;
    private String realName;

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
