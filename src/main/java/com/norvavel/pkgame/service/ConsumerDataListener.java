package com.norvavel.pkgame.service;

import com.norvavel.pkgame.service.vo.BaseInfo;

/**
 * 接收监听接口<br>
 * 
 */
public interface ConsumerDataListener extends DownloadListener, ProgressListener {
    /**
     * <p>
     * 当任务完成时,通过此方法返回数据
     * <p>
     * 
     * @param requestKey 参数名称, 返回结构是由哪个请求产生的, 用来区分不同类型的请求。
     * @param baseInfo base类信息,返回请求结果, 具体类型可转换为{@link BaseInfo}的子类对象.
     */
    public void onFinished(String requestKey, BaseInfo baseInfo);

    /**
     * 当任务失败时,通过此方法返回异常信息<br>
     * 
     * @param requestKey 参数名称，值是由哪个请求产生的异常信息,用来区分不同类型的请求。
     * @param exception 异常信息
     */
    public void onError(String requestKey, Exception exception);
}
