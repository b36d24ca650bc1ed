/*
 * Downloads one URL to a local file on a background thread started by the constructor, optionally
 * resuming a partial file with an HTTP Range request. Progress and outcome reach the
 * HttpDownloadObserver through a Handler, so those callbacks run on the thread that created the
 * object, in the order sent. The DownloadFileManagerObserver callbacks are instead called directly
 * from the download thread. CancelDownload clears m_IsDownload, which stops the copy loop and
 * suppresses the finish message.
 */
package com.norvavel.pkgame.service.download;

import android.os.Handler;
import android.os.Message;

import com.norvavel.pkgame.service.vo.DownloadFileInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpDownload {
	HttpClient client;
	int m_FileSize;//文件大小
	int m_DownloadSize;//下载大小
	int m_DownloadPercentage;
	DownloadFileInfo m_DownloadFileInfo;
	HttpDownloadObserver m_Observer;//下载回调函数
	DownloadFileManagerObserver m_DownloadFileManagerObserver;//下载管理器的回调函数
	boolean m_IsDownload = false;//是否正在下载（取消后为false）
	private final int DOWNLOAD_START = 0;//下载开始
	
	private final int DOWNLOAD_MESSAGE = 1;//下载中
	private final int DOWNLOAD_FINASH = 2;//下载完成
	private final int DOWNLOAD_ERROR = 3;//下载错误
	String m_HttpError = null;//HTTP错误提示
	
	InputStream m_InFile = null;
	RandomAccessFile m_OutFile = null;
	/**
	 *	通过Hanlder处理消息
	 */
	private Handler handler = 
		new Handler() 
		{
			// A message carries only its type; id, percentage and error text are read from fields
			// when it is handled, so a progress message can show a newer percentage than when it
			// was sent.
			public void handleMessage (Message msg) 
			{
				switch (msg.what) 
				{
					//开始下载
				 	case DOWNLOAD_START:
				 		m_Observer.DownloadStart(m_DownloadFileInfo.GetId());
				 		break;
				 		//下载中
				 	case DOWNLOAD_MESSAGE:
				 		m_Observer.ProgressDownload(m_DownloadFileInfo.GetId(), m_DownloadPercentage);
				 		break;
				 		//下载完成
				 	case DOWNLOAD_FINASH:
				 		m_Observer.DownloadFinish(m_DownloadFileInfo.GetId());
					 	break;
					 	//下载错误
				 	case DOWNLOAD_ERROR:
				 		m_Observer.DownloadError(m_DownloadFileInfo.GetId(),m_HttpError);
					 	break;
				}				
				super.handleMessage(msg);
			}
		};
	
	/**
	 * 下载构造函数
	 * @param srcFile 源文件
	 * @param downloadFileInfo 要下载的文件相关信息
	 * @param observer 下载的回调函数
	 * @param isGoOn 是否断点续传
	 * @param downloadFileManagerObserver 下载管理器的回调函数
	 * @param observerInt 下载管理器页的回调参数int
	 */
	public HttpDownload(final String srcFile,final DownloadFileInfo downloadFileInfo,HttpDownloadObserver observer,final boolean isGoOn,final DownloadFileManagerObserver downloadFileManagerObserver,final int observerInt){	
		m_DownloadFileInfo = downloadFileInfo;
		m_Observer = observer;	
		m_DownloadFileManagerObserver = downloadFileManagerObserver;
		m_IsDownload = true;
		
		new Thread(
			new Runnable() {
				public void run() {		
					client = new DefaultHttpClient();
					HttpGet request = new HttpGet(srcFile);
					//目录没有则创建
					File filePath = new File(m_DownloadFileInfo.GetPath());
					if(!filePath.exists())
					{
						filePath.mkdirs();
					}
					//目标文件
					File checkfile = new File(m_DownloadFileInfo.GetPath()+m_DownloadFileInfo.GetName());
					int checkfileSize = (int) checkfile.length(); //当前文件大小
					// A partial file of 1000 bytes sends Range: bytes=1000-, asking for byte 1000
					// onward.
					if(isGoOn)//断点续传，下载未完全的文件会存在
					{
						//设置断点续传的开始位置
						request.addHeader("Range", "bytes=" + checkfileSize + "-");
					}					
					try {
						HttpResponse httpResponse = client.execute(request);			
						// 服务器拒绝时按出错处理, 释放下载名额
						if (httpResponse.getStatusLine().getStatusCode() != 200 && httpResponse.getStatusLine().getStatusCode() != 206)
							throw new IOException("HTTP " + httpResponse.getStatusLine().getStatusCode());
						
						if (httpResponse.getStatusLine().getStatusCode() == 200 || httpResponse.getStatusLine().getStatusCode() == 206) 
						{					
							SendMsg(DOWNLOAD_START);
							
							// For a 206 reply this is only the length of the remaining part;
							// getContentLength returns a negative value when the server sends no
							// length.
							m_FileSize = (int) httpResponse.getEntity().getContentLength();//网络文件大小
							//如果文件存在(断点返回206时长度只是剩余部分, 不与本地大小比较)
							if((m_FileSize == checkfileSize && httpResponse.getStatusLine().getStatusCode() == 200) || m_FileSize == 0)
							{
								// A 200 reply whose length equals the local file, or a zero
								// length, is reported to the page observer as an error, yet the
								// finish message below is still sent, so the manager still starts
								// the install.
								m_DownloadFileManagerObserver.DownloadFileError("File is exists",observerInt);
							}
							else{
								m_DownloadFileManagerObserver.DownloadFileStart(observerInt);
								//判断是否为续传
								if(isGoOn)
								{
									//文件不存在,创建新文件
									if(!checkfile.exists()){
										try {
											checkfile.createNewFile();
										} catch (IOException e) {
										}
									}
								}
								else
								{
									//断点不获取，则需要删除
									if(checkfile.exists()){
										checkfile.delete();
									}
									try {
										checkfile.createNewFile();
									}   catch (IOException e) {
									}
								}	
								// Each read takes up to 512000 bytes and sends one progress
								// message.
								byte[] buffer = new byte[512000];
								int readSize = 0;
								// Mode rwd writes every change to the file's content through to
								// storage synchronously.
								m_OutFile = new RandomAccessFile(checkfile, "rwd");
								m_InFile = httpResponse.getEntity().getContent();
								//服务器按断点返回数据时，从已有文件末尾开始写
								if(isGoOn && httpResponse.getStatusLine().getStatusCode() == 206)
									m_OutFile.seek(checkfileSize);
								// Checking m_IsDownload before each read lets CancelDownload stop
								// the copy after the current chunk; the partial file stays on disk
								// for a later resume.
								while (m_IsDownload && (readSize = m_InFile.read(buffer)) != -1) {
									m_OutFile.write(buffer, 0, readSize);//写	
									m_DownloadSize += readSize;//下载完之后则加上读的字节数
									// m_DownloadSize counts only this response's bytes, and for a
									// 206 reply m_FileSize is the remaining length, so the
									// percentage covers the remaining part: 500 of 2000 bytes
									// gives 0.25 and 25.
									float fraction = (float)m_DownloadSize/m_FileSize;
									m_DownloadPercentage = (int)(fraction*100);//下载百分比是多少
									SendMsg(DOWNLOAD_MESSAGE);
								}			
								if(m_IsDownload)
									m_DownloadFileManagerObserver.DownloadFileFinish(observerInt);
							}
							if(m_IsDownload)
							{
								SendMsg(DOWNLOAD_FINASH);
							}					
						} 
					} catch (IOException e) {
						// Any I/O failure, including a rejected status, reaches both observers;
						// the manager then drops this download from its list.
						m_HttpError = e.toString();
						m_DownloadFileManagerObserver.DownloadFileError(m_HttpError,observerInt);
						SendMsg(DOWNLOAD_ERROR);
					}
					finally{
					       // Runs on every path, shutting down the connection manager and closing
					       // both streams; close errors are ignored.
					       client.getConnectionManager().shutdown();  
					       try 
					       {
					    	   if(m_InFile!=null){
					    		   m_InFile.close();
					    	   }
					    	   if(m_OutFile!=null)
					    		   m_OutFile.close();
						   } catch (IOException e) 
						   {
						   }
					}
				}
			}
		).start();  		        
	}
	
	public void CancelDownload()
	{
		// Only sets the flag: the worker finishes its current read and then stops without a finish
		// message, while the cancel callback runs on the caller's thread.
		m_IsDownload = false;
		m_Observer.DownloadCancel(m_DownloadFileInfo.GetId());
	}
	
	public DownloadFileInfo GetDownloadFileInfo() {
		return m_DownloadFileInfo;
	}
	
	/**
	 * 通过handler发送消息
	 * @param message 消息类型
	 */
	public void SendMsg(int message){
		Message msg = new Message();
		msg.what = message;
		// Queues the message to the Handler's thread instead of calling the observer from the
		// download thread.
		handler.sendMessage(msg);
	}
}
