/*
 * Publishes a user's pending task in the background: it uploads the task's stored images one at a
 * time, then sends the task's text to the server and reports each step in the local databases and
 * in local broadcasts. onStartCommand hands the intent's TaskInfoEntity to commitTask, which loads
 * the task's images that still need uploading into a Stack and starts uploadimg. Each finished
 * upload pops and starts the next image; once the stack is empty, setPostSuccess sends the publish
 * request, and MyHandler handles the reply. taskImgMap, keyed "taskId_tasktype", is the shared
 * state that marks a task as running; entries are removed on failure or when the publish reply
 * arrives. Task status 1 is written when uploading starts and 3 on every failure path.
 */
package com.melritra.zailuliang.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.http.HttpConfig;
import com.melritra.zailuliang.core.utils.NetUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PublishSetBean;
import com.melritra.zailuliang.data.database.GardenSecrentPutNumDB;
import com.melritra.zailuliang.data.database.ImgUploadDB;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadImgEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.helper.HttpHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.Param;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadImgTask;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class UploadImgService extends Service{
	private LocalBroadcastManager mInstance;
	private Handler tmpHandler = new Handler();
	
	/**
	 * Description: 图片上传状态广播 
	 */
	public static final String ACTION_UPLOAD_IMG = "com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG";
	/**
	 * Extra key under which an UploadItem with per-image progress is sent with ACTION_UPLOAD_IMG.
	 */
	public static final String ACTION_UPLOAD_IMG_DATA = "com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_IMG_DATA";
	
	/**
	 * Description: 任务发布状态广播 
	 */
	public static final String ACTION_UPLOAD_TASK = "com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK";
	/**
	 * Extra key under which an UploadItem with the task's overall result is sent with
	 * ACTION_UPLOAD_TASK.
	 */
	public static final String ACTION_UPLOAD_TASK_DATA = "com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA";
	/**
	 * Description: 启动服务时传入的任务信息 
	 */
	public static final String INTNET_PARAM_DATA = "com.melritra.zailuliang.INTNET_PARAM_DATA_TASKID" ;
	
	/**
	 * Description: 专门给上传图片准备的栈，每一个任务中的图片信息
	 */
	private Map<String,Stack<UploadImgEntity>> taskImgMap = new HashMap<String, Stack<UploadImgEntity>>();
	/**
	 * Returning null means clients can only start this service, never bind to it.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		TaskInfoEntity taskInfo = null ;
		if(intent != null){
			if(intent.getSerializableExtra(INTNET_PARAM_DATA) != null){
				taskInfo = (TaskInfoEntity) intent.getSerializableExtra(INTNET_PARAM_DATA) ;
			}
		}
		commitTask(taskInfo);
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set before any broadcast; onCreate runs before onStartCommand, so every
		// sendBroadcast call can use it.
		mInstance =LocalBroadcastManager.getInstance(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// When the service is torn down, pending uploads are marked as failed so they are not left
		// in the running state.
		TaskInfoDB.getInstance(this).updateUploadStatusToFailure();
	}
	
	/**
	 * Description: 提交所有图片到服务器<br>
	 */
	private void commitTask(TaskInfoEntity taskInfo) {
		// A null task is ignored.
		if(taskInfo != null){
			// With no network, nothing is uploaded and taskImgMap is left untouched. The stored
			// task is set to status 3 and a failure broadcast is sent, so the same task can be
			// retried later.
			if(NetUtil.checkNetWork(this) == false){//无网络
				TaskInfoEntity dbTaskInfo = TaskInfoDB.getInstance(this).queryObjByTaskId(taskInfo.getTaskId(),taskInfo.getUserId(),taskInfo.getTasktype());
				if(dbTaskInfo != null){
					OLog.d("test", "更改任务发布状态");
					dbTaskInfo.setTaskStatus(3);
					TaskInfoDB.getInstance(UploadImgService.this).update(dbTaskInfo);
					
					UploadItem uitem = new UploadItem();
					uitem.setUserId(dbTaskInfo.getUserId());
					uitem.setType(dbTaskInfo.getTasktype());
					uitem.setTaskId(dbTaskInfo.getTaskId());
					uitem.setStatus(3);
					sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA, uitem);
				}
				
				return ;
			}
			// A second start for a task that already has an entry is dropped, so the same images
			// are never uploaded twice at once.
			if(taskImgMap.get(taskInfo.getTaskId()+"_"+taskInfo.getTasktype()) != null){
				return ;
			}
			// The stored record is used instead of the intent's copy, so the upload runs on the
			// latest saved data.
			TaskInfoEntity dbTaskInfo = TaskInfoDB.getInstance(this).queryObjByTaskId(taskInfo.getTaskId(),taskInfo.getUserId(),taskInfo.getTasktype());
			if(dbTaskInfo != null){
				Log.d("test", "最新任务"+dbTaskInfo.getTaskId()+"=="+dbTaskInfo.getTaskInfo());
				List<UploadImgEntity> imgInfoEntities = ImgUploadDB.getInstance(this).queryAllWithLoadFailureByTaskId(dbTaskInfo.getTaskId(),dbTaskInfo.getTasktype());
				if(imgInfoEntities != null && !imgInfoEntities.isEmpty()){
					Stack<UploadImgEntity> taskImgs = new Stack<UploadImgEntity>();
					// Images are pushed in query order, so they upload in reverse: for the list
					// [a, b, c], c is popped first and a last.
					for(int i=0;i<imgInfoEntities.size();i++){
						taskImgs.push(imgInfoEntities.get(i));
					}
					taskImgMap.put(dbTaskInfo.getTaskId()+"_"+dbTaskInfo.getTasktype(),taskImgs);
					
					//修改任务状态为正在进行中
					dbTaskInfo.setTaskStatus(1);
					TaskInfoDB.getInstance(UploadImgService.this).update(dbTaskInfo);
					
					//开始上传图片
					uploadimg(dbTaskInfo,taskImgs.pop());
					
				}else{//此任务没有任何图片信息 直接发布文字信息
					// An empty stack is still stored so the task counts as running until MyHandler
					// removes it.
					taskImgMap.put(dbTaskInfo.getTaskId()+"_"+dbTaskInfo.getTasktype(),new Stack<UploadImgEntity>());
					
					//修改任务发布状态
					dbTaskInfo.setTaskStatus(2);
					TaskInfoDB.getInstance(UploadImgService.this).update(dbTaskInfo);
					setPostSuccess(dbTaskInfo);
				}
			}else{
				Log.d("test", "数据库中找不到任务="+taskInfo.getTaskId()+"=="+taskInfo.getTaskInfo());
			}
		}
	}
	
	/**
	 * 上传图片
	 * @param uploadImgInfo
	 */
	private void uploadimg(TaskInfoEntity taskInfo,final UploadImgEntity uploadImgInfo){
		// One task object uploads one image. Its field uitem keeps the ids and leftcount that the
		// success and failure callbacks send later.
		final UploadImgTask upload = new UploadImgTask() {
			private UploadItem uitem = new UploadItem();
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				UploadImgEntity uploadImgEntity = getUploadImgInfo();
				//修改上传状态
				uploadImgEntity.setUploadStatus(1);
				ImgUploadDB.getInstance(UploadImgService.this).update(uploadImgEntity);
				uitem.setUserId(getTaskInfo().getUserId());
				uitem.setTaskId(getTaskInfo().getTaskId());
				uitem.setTasksubId(String.valueOf(getUploadImgInfo().getId()));
				uitem.setType(getTaskInfo().getTasktype());
				// Looks up the same key that commitTask stored, built from the image's record id
				// and type.
				Stack<UploadImgEntity> imgStack = taskImgMap.get(uploadImgEntity.getRecordeId()+"_"+uploadImgEntity.getRecordeType());
				uitem.setLeftcount(imgStack.size());
				
				// A fresh item sends the start event (status 4, progress 0) while the field item
				// stays ready for the final result.
				UploadItem uitem = new UploadItem();
				uitem.setStatus(4);
				uitem.setUserId(getTaskInfo().getUserId());
				uitem.setTaskId(getTaskInfo().getTaskId());
				uitem.setTasksubId(String.valueOf(getUploadImgInfo().getId()));
				uitem.setType(getTaskInfo().getTasktype());
				uitem.setLeftcount(this.uitem.getLeftcount());
				uitem.setProcess(0);
				sendBroadcast(ACTION_UPLOAD_IMG, ACTION_UPLOAD_IMG_DATA, uitem);
			}
			@Override
			public void onDataProgressUpdate(Integer arg0) {
				// Each progress callback sends a new item with status 1 and the reported progress
				// value.
				UploadItem uitem = new UploadItem();
				uitem.setStatus(1);
				uitem.setUserId(getTaskInfo().getUserId());
				uitem.setTaskId(getTaskInfo().getTaskId());
				uitem.setTasksubId(String.valueOf(getUploadImgInfo().getId()));
				uitem.setType(getTaskInfo().getTasktype());
				uitem.setLeftcount(this.uitem.getLeftcount());
				uitem.setProcess(arg0);
				OLog.d("test", "process="+arg0);
				sendBroadcast(ACTION_UPLOAD_IMG, ACTION_UPLOAD_IMG_DATA, uitem);
			}
			@Override
			public void onDataPostExecute(String result) {
				UploadImgEntity uploadImgEntity = getUploadImgInfo();
				// The result string "1" counts as success; any other value, including null, is
				// taken as failure.
				if("1".equals(result)){//成功
					//修改上传状态
					uploadImgEntity.setUploadStatus(2);
					ImgUploadDB.getInstance(UploadImgService.this).update(uploadImgEntity);
					
					uitem.setStatus(2);
					sendBroadcast(ACTION_UPLOAD_IMG, ACTION_UPLOAD_IMG_DATA, uitem);
					
					OLog.d("test", uploadImgEntity.getServerPicUrl()+"上传成功");
					
					//从栈中取出未完成的数据继续上传
					Stack<UploadImgEntity> taskImgs = taskImgMap.get(uploadImgEntity.getRecordeId()+"_"+uploadImgEntity.getRecordeType());
					// Starts the next upload from inside the callback, so images upload one after
					// another. When the stack is empty, the text is published instead.
					if(!taskImgs.isEmpty()){
						uploadimg(getTaskInfo(),taskImgs.pop());
					}else{
						OLog.d("test", uploadImgEntity.getRecordeId()+"任务图片已上传完成了");
						//图片已经全部上传完成 所以需要添加任务文字信息
						setPostSuccess(getTaskInfo());
					}
				}else{//失败
					// Removing the entry lets a later start retry the task. The other images left
					// on the stack are dropped, but their stored status is unchanged, so they can
					// be uploaded on a retry.
					taskImgMap.remove(getTaskInfo().getTaskId()+"_"+getTaskInfo().getTasktype());
					//修改上传状态
					uploadImgEntity.setUploadStatus(3);
					ImgUploadDB.getInstance(UploadImgService.this).update(uploadImgEntity);
					//修改任务发布失败
					TaskInfoEntity tempTaskInfo = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(getTaskInfo().getTaskId(),getTaskInfo().getUserId(),getTaskInfo().getTasktype());
					if(tempTaskInfo != null){
						OLog.d("test", "更改任务发布状态");
						tempTaskInfo.setTaskStatus(3);
						TaskInfoDB.getInstance(UploadImgService.this).update(tempTaskInfo);
					}
					OLog.d("test", uploadImgEntity.getServerPicUrl()+"上传失败");
					
					uitem.setStatus(3);
					// The failure is sent on both actions, so listeners for the whole task and
					// listeners for single images both see it.
					sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA, uitem);
					sendBroadcast(ACTION_UPLOAD_IMG, ACTION_UPLOAD_IMG_DATA, uitem);
				}
			}
		};
		upload.setUploadImgInfo(uploadImgInfo);
		upload.setTaskInfo(taskInfo);
		upload.execute(uploadImgInfo.getLocalPic(),uploadImgInfo.getServerPicUrl(),uploadImgInfo.getServerThumbPicUrl());
	}
	
	/**
	 * Description:当图片处理完成，发布任务
	 */
	private void setPostSuccess(TaskInfoEntity taskInfo) {
		// Picks the publish path by task type: garden tasks send their own request, recruit tasks
		// finish locally, and all other types go through setPost.
		if(taskInfo.getTasktype() == TaskType.GARDEN.findById()){
			setPostGarden(taskInfo);
		}else if(taskInfo.getTasktype() == TaskType.RECRUITCMP.findById()){
			if(taskInfo != null){
				// The recruit type sends no request; its records are deleted and success is
				// broadcast at once. Its taskImgMap entry is not removed here.
				TaskInfoDB.getInstance(UploadImgService.this).delete(taskInfo);
				ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(taskInfo.getTaskId(),taskInfo.getTasktype());
			}
			UploadItem uitem = new UploadItem();
			uitem.setUserId(taskInfo.getUserId());
			uitem.setType(taskInfo.getTasktype());
			uitem.setTaskId(taskInfo.getTaskId());
			uitem.setStatus(2);
			sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA, uitem);
		}else{
			setPost(taskInfo);
		}
	}
	
	private void setPostGarden(TaskInfoEntity taskInfo) {
		// "secretstatus" is the request's method name; the task id is sent as "id".
		Param params = new Param("secretstatus");

		params.add("userid", taskInfo.getUserId());
		params.add("id", taskInfo.getTaskId());
		
		MyHandler upDataHandler=new MyHandler();
		upDataHandler.setmEntity(taskInfo);
		// The reply reaches upDataHandler, which carries taskInfo so it can match the reply to the
		// right task.
		HttpHelper.send(null, this, "", HttpConfig.RequestMode.SOAP, false, params.getParams(), PublishSetBean.class, false, 16389,
				upDataHandler);
	}

	private void setPost(TaskInfoEntity taskInfo) {
		Param params = new Param("bbsforumpublish");
		
		// When there is a sub id, the task is a reply: bbsforumid is set to the sub id and replyid
		// to the task id. Otherwise the task id is sent as bbsforumid for a new post.
		if (!StringUtils.isNullWithTrim(taskInfo.getTaskSubId())) {
			params.add("bbsforumid", taskInfo.getTaskSubId());//发布评论
			params.add("replyid", taskInfo.getTaskId());//帖子id
		}else{
			params.add("bbsforumid",taskInfo.getTaskId());//发布新贴
		}
		params.add("userid", taskInfo.getUserId());//用户id
		// A car task is always sent with type 9. MyHandler changes 9 back to -1 before it looks up
		// the stored task.
		if(taskInfo.getTasktype() == TaskType.CAR.findById()){//拼车统一传9,返回后改为-1
			params.add("type", Integer.valueOf(9));
		}else{
			params.add("type", Integer.valueOf(taskInfo.getTasktype()));
		}
		MyHandler upDataHandler=new MyHandler();
		upDataHandler.setmEntity(taskInfo);
		HttpHelper.send(null, this, "", HttpConfig.RequestMode.SOAP, false, params.getParams(), PublishSetBean.class, false, 16389,
				upDataHandler);
	}
	
	/**
	 * A new handler is made for each publish request. It holds that request's task so the reply
	 * can clear the right taskImgMap entry and update the right record.
	 */
	class MyHandler extends Handler {
		
		private TaskInfoEntity mEntity = null;
		
		public TaskInfoEntity getmEntity() {
			return mEntity;
		}

		public void setmEntity(TaskInfoEntity mEntity) {
			this.mEntity = mEntity;
		}

		@Override
		public void handleMessage(Message msg) {
			// In both cases msg.obj is read as a NetStatus. In case 1, the info value "500" is
			// treated as success, and any other value goes to the failure branch.
			NetStatus netStatus = (NetStatus) msg.obj;
			switch (msg.what) {
			case 1:// 发帖请求返回
				if(mEntity != null){
					taskImgMap.remove(mEntity.getTaskId()+"_"+mEntity.getTasktype());
				}
				if ("500".equals(netStatus.info)) {
					OLog.d("test", "任务发布成功了");
					
					if(mEntity != null && mEntity.getTasktype() == TaskType.GARDEN.findById()){
						
						GardenSecrentPutNumDB.getInstance(
								BaseApplication.getInstance()).saveNum();
						// For a garden task, the record is found with the id from the server
						// reply, but the broadcast uses mEntity's task id.
						String taskIdId = ((PublishSetBean)netStatus.object).id;
						
						
						TaskInfoEntity deleteTaskInfo = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(taskIdId,mEntity.getUserId(),mEntity.getTasktype());
						if(deleteTaskInfo != null){
							OLog.d("test", "更改任务发布状态(删除该任务所有信息)");
							TaskInfoDB.getInstance(UploadImgService.this).delete(deleteTaskInfo);
							ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(deleteTaskInfo.getTaskId(),deleteTaskInfo.getTasktype());
						}
						
						UploadItem uitem = new UploadItem();
						uitem.setUserId(mEntity.getUserId());
						uitem.setType(mEntity.getTasktype());
						uitem.setTaskId(mEntity.getTaskId());
						uitem.setStatus(2);
						sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA, uitem);
					}else{
						PublishSetBean publicshSetBean = ((PublishSetBean)netStatus.object);
						if (publicshSetBean.type==9) {//拼车发布成功
							publicshSetBean.type=-1;
						}
						
						String taskIdId = null;
						// A replyid that is blank or "0" means a new post, so bbsforumid names the
						// task. Otherwise the task was a reply, which matches how setPost sent it.
						// For example, replyid "0" with bbsforumid "42" gives "42".
						if(StringUtils.isNullWithTrim(publicshSetBean.replyid) || "0".equals(publicshSetBean.replyid)){
							taskIdId = publicshSetBean.bbsforumid ;
						}else{
							taskIdId = publicshSetBean.replyid;
						}
						
						// The lookup uses the userid and type from the server reply, so a car task
						// is matched under -1 rather than 9.
						TaskInfoEntity deleteTaskInfo = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(taskIdId,publicshSetBean.userid,publicshSetBean.type);
						if(deleteTaskInfo != null){
							OLog.d("test", "更改任务发布状态(删除该任务所有信息)");
							TaskInfoDB.getInstance(UploadImgService.this).delete(deleteTaskInfo);
							ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(deleteTaskInfo.getTaskId(),deleteTaskInfo.getTasktype());
						}
						
						// 提示文字
						int add_jifen = 0;
						int add_empiric = 0;
						if (publicshSetBean != null) {
							add_jifen = publicshSetBean.add_jifen;
							add_empiric = publicshSetBean.add_empiric;
						}
						
						// Vote and post types show no toast. For the other types, status "1" shows
						// the reward tip and "0" shows the review notice.
						if(!(publicshSetBean.type == TaskType.BBS_VOTE
								.findById() || publicshSetBean.type == TaskType.BBS_POST
								.findById())) {
							if("1".equals(publicshSetBean.status)){
								ToastUtils.showShortToast(BaseApplication
										.getInstance().getBaseContext(), TipStringUtils
										.getPublishPostRewardSuccessTip(add_jifen, add_empiric));
							}else if("0".equals(publicshSetBean.status)){//0 需要审核
								ToastUtils.showShortToast(BaseApplication
										.getInstance().getBaseContext(), TipStringUtils.discussAudit());
							}
						}
						

						UploadItem uitem = new UploadItem();
						uitem.setUserId(publicshSetBean.userid);
						uitem.setType(publicshSetBean.type);
						if(StringUtils.isNullWithTrim(publicshSetBean.replyid) || "0".equals(publicshSetBean.replyid)){
							uitem.setTaskId(publicshSetBean.bbsforumid);
						}else{
							uitem.setTaskId(publicshSetBean.replyid);
						}
						uitem.setStatus(2);
						// Only this branch attaches the server's bean, so listeners can read the
						// reward and status fields.
						uitem.setBean(publicshSetBean);
						sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA, uitem);
					}
				} else {
					OLog.d("test", "任务发布失败了");
					// On a non-success reply, the task is marked 3 and a failure broadcast is
					// sent, but only when the task can still be found.
					if(mEntity != null){
						taskImgMap.remove(mEntity.getTaskId()+"_"+mEntity.getTasktype());
						
						TaskInfoEntity dbTaskInfo = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(mEntity.getTaskId(),mEntity.getUserId(),mEntity.getTasktype());
						if(dbTaskInfo != null){
							OLog.d("test", "更改任务发布状态");
							dbTaskInfo.setTaskStatus(3);
							TaskInfoDB.getInstance(UploadImgService.this).update(dbTaskInfo);
							
							UploadItem uitem = new UploadItem();
							uitem.setUserId(dbTaskInfo.getUserId());
							uitem.setType(dbTaskInfo.getTasktype());
							uitem.setTaskId(dbTaskInfo.getTaskId());
							uitem.setStatus(3);
							sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA, uitem);
						}
					}
				}
				break;
			// The request itself failed; it is handled the same way as a non-success reply.
			case 2:// 发帖失败
				OLog.d("test", "任务发布失败了");
				if(mEntity != null){
					taskImgMap.remove(mEntity.getTaskId()+"_"+mEntity.getTasktype());
					
					TaskInfoEntity dbTaskInfo = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(mEntity.getTaskId(),mEntity.getUserId(),mEntity.getTasktype());
					if(dbTaskInfo != null){
						OLog.d("test", "更改任务发布状态");
						dbTaskInfo.setTaskStatus(3);
						TaskInfoDB.getInstance(UploadImgService.this).update(dbTaskInfo);
						
						UploadItem uitem = new UploadItem();
						uitem.setUserId(dbTaskInfo.getUserId());
						uitem.setType(dbTaskInfo.getTasktype());
						uitem.setTaskId(dbTaskInfo.getTaskId());
						uitem.setStatus(3);
						sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA, uitem);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * The broadcast is sent through the LocalBroadcastManager, so it is delivered only to
	 * receivers registered with it inside this app.
	 */
	private void sendBroadcast(String action,String resultKey,UploadItem uitem){
		Intent intent = new Intent(action);
		intent.putExtra(resultKey, uitem);
		mInstance.sendBroadcast(intent);
	}
}
