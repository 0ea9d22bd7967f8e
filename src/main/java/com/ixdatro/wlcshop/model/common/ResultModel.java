package com.ixdatro.wlcshop.model.common;

/**
 * 功能:返回数据
 */
public class ResultModel<T> {

    /** 返回结果码 */
    public String code;
    /** 返回结果信息 */
    public String message;
    /** 返回结果详情 */
    public T result;
}
