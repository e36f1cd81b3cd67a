/*
 * Integer codes naming trainee work categories, from safety classes and agreements through
 * reports, theses and teaching resources. The codes run from 100000 to 100023 with no gaps and no
 * duplicates. Nothing here maps them to text or checks them, so code that compares against them
 * must use these exact values.
 */
package com.jalnezo.trainee.Utils;

public class WorkConstants {

        public static final int WORK_TRAINEE_SECURITY_CLASS = 100001; // 实习生安全教育课
    public static final int WORK_TRAINEE_LAW_EDUCATION = 100002; // 实习生普法
    public static final int WORK_TRAINEE_PLAN = 100003; // 实习生计划（包括进度和成绩）
    public static final int WORK_SYSTEM_TEMPLATE = 100004; // 系统模板
    public static final int WORK_PHONE_CHANGE = 100005; // 实习手机号修改
    public static final int WORK_COMPANY_CHANGE = 100006; // 实习单位修改
    public static final int WORK_TUITION_COLLECTION = 100007; // 实习学费收取
    public static final int WORK_INTERNSHIPS_INSURANCE = 100008; // 实习生投保事宜
    public static final int WORK_MINOR_TRAINEE = 100009; // 未成年实习生
    public static final int WORK_INDEPENDENT_INTERNSHIP = 100010; // 独立实习
    public static final int WORK_ENTERPRISE_QUALIFICATION = 100011; // “企业实习协议”、“校外就近住宿协议”、“学生自主实习申办表”、“相关实习资质证明”
    public static final int WORK_INTERNSHIP_AGREEMENT = 100012; // 实习协议
    public static final int WORK_INDEPENDENT_ACCOMMODATION = 100013; // 校外就近住宿
    public static final int WORK_REPORT_DIARY = 100014; // 日报/实习手记
    public static final int WORK_REPORT_WEEKLY = 100015; // 周报
    public static final int WORK_TRAINEE_REPORT = 100016; // 实习报告
    public static final int WORK_PAPER_DESIGN = 100017; // 实习结束论文（设计）
    public static final int WORK_EMPLOYMENT_AGREEMENT = 100018; // 就业协议
    public static final int WORK_JOB_INFORMATION = 100019; // 就业信息
    public static final int WORK_GRADUTION_DESIGN = 100020; // 毕业论文（设计）
    public static final int WORK_MEDIA_COURSE = 100021; // 媒体课程
    public static final int WORK_PERSONNEL_TRAINING_PROGRAM = 100022; // 人才培养方案
    public static final int WORK_WISDOM_TEACHING = 100023; // 智慧教学
    /**
     * Declared last, yet it is the lowest code, one below the first category declared above.
     */
    public static final int WORK_BASIC_KNOWLEDGE = 100000; // 基础知识
}
