package com.norvavel.pkgame.service;

/**
 * 进度条监听接口<br>
 * 
 */
public interface ProgressListener {
    /**
     * Progress styles carried in Resource.setProgressStyle. NORMAL is the default; LIST is chosen
     * for list requests.
     */
    int NORMAL_PROGRESS = 0x1;
    int LIST_PROGRESS = 0x2;
    /**
     * 连接时,显示进度条<br>
     * 
     * @param style 进度条类型
     */
    public void showConnectionProgress(int style);
    
    /**
     * 连接成功或失败后,关闭进度条<br>
     * 
     * @param style 进度条类型
     */
    public void closeConnectionProgress(int style);
}
