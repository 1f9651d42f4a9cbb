/*
 * Wraps Android runtime-permission requests made through AndPermission, and the custom ODialog
 * prompts shown around them, all keyed by the integer request codes declared below. A get* method
 * first checks whether the whole permission group is already held. If it is, it reports success at
 * once; if a stored denial flag in AppPreferenceHelper equals 1, it fails at once; otherwise it
 * delegates to the matching do* method that starts the system request. Every do* failure listener
 * except doFixPerssion writes that flag, so one denial suppresses later prompts for the group
 * until the permission is granted elsewhere. The dialog methods turn the user's button choice into
 * a PermissionCallBack call, an AndPermission Rationale resume or cancel, the settings screen or a
 * fresh do* request.
 */
package com.melritra.zailuliang.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Binder;
import android.webkit.PermissionRequest;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请工具类
 */

public class PermissionUtils {
    /**
     * Request codes passed to AndPermission and used as switch keys by the three dialog methods.
     * Each dialog method silently ignores a code it has no case for, so a new constant needs a
     * case in every dialog that should react to it. For example, rationaleDialog handles 257 to
     * 261 and 4353, while userPerssionTipDialog and rationaleResultDialog handle 257 to 262.
     */
    public static final int PERMISSION_LOCATION = 257;//定位权限
    public static final int PERMISSION_SDCARD = 258;//SD卡读写
    public static final int PERMISSION_CAMERA = 259;//拍照
    public static final int PERMISSION_RECORD_AUDIO = 260;//语音
    public static final int PERMISSION_CONTACTS = 261;//通讯录
    /**
     * Combined camera, microphone and storage group, handled by userPerssionTipDialog and
     * rationaleResultDialog but by neither rationaleDialog overload. doFixPerssion, which asks for
     * this same group, passes PERMISSION_RECORD_AUDIO to AndPermission instead of this value.
     */
    public static final int PERMISSION_CAMERA_RECORD_AUDIO_SDCARD = 262;//拍照、录音、存储
    /**
     * Second location code, handled only by the two rationaleDialog overloads. Its dialogs use a
     * fixed title and a three-bullet message in place of publicTitle and lbsPermissionHiht.
     */
    public static final int PERMISSION_LOCATION1 = 4353;//定位权限

    /**
     * Result callback shared by every get*, do* and dialog method. onSucuess means the permissions
     * were granted when it comes from a get* or do* method. From userPerssionTipDialog it means
     * only that the user pressed the next-step button, so a caller has to know which method it
     * passed the callback to.
     */
    public interface PermissionCallBack {
        void onSucuess();

        void onFailed();
    }

    /**
     * 权限申请提示框
     */
    public static void rationaleDialog(Context mContext, final int requestCode, final Rationale rationale) {
        // Explains a paused AndPermission request. The settings button calls rationale.resume()
        // and the back button calls rationale.cancel(), so a matched case leaves the decision to
        // the user. For example, PERMISSION_CAMERA shows the camera icon with the
        // cameraPermissionHint text under publicTitle. For PERMISSION_CAMERA_RECORD_AUDIO_SDCARD
        // or any unknown code, no dialog appears and rationale is neither resumed nor cancelled by
        // this method.
        switch (requestCode) {
            case PERMISSION_LOCATION:
                // The title comes from publicTitle, which embeds the app name, and the message
                // comes from lbsPermissionHiht. The following cases repeat this shape and change
                // only the hint text and the icon drawable.
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, publicTitle(mContext), lbsPermissionHiht(), publicSetting(), "返回", R.drawable.permission_location, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.resume();//去设置手动开启
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.cancel();
                    }
                });

                break;
            case PERMISSION_SDCARD:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, publicTitle(mContext), sdcardPermissionHint(), publicSetting(), "返回", R.drawable.permission_sd, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.resume();//去设置手动开启
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.cancel();
                    }
                });

                break;
            case PERMISSION_CAMERA:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, publicTitle(mContext), cameraPermissionHint(), publicSetting(), "返回", R.drawable.permission_camera, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.resume();//去设置手动开启
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.cancel();
                    }
                });

                break;
            case PERMISSION_RECORD_AUDIO:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, publicTitle(mContext), recordPermissionHint(), publicSetting(), "返回", R.drawable.permission_record, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.resume();//去设置手动开启
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.cancel();
                    }
                });

                break;
            case PERMISSION_CONTACTS:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, publicTitle(mContext), contactsPermissionHint(), publicSetting(), "返回", R.drawable.permission_contacts, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.resume();//去设置手动开启
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.cancel();
                    }
                });

                break;
            case PERMISSION_LOCATION1:
                // This case passes -1 where the other cases pass a drawable. Its counterpart in
                // the two-argument overload passes R.drawable.permission_location.
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, "开启位置信息", "• 获得更多曝光量\n• 准确锁定目标受众\n• 更快完成交易", publicSetting(), "取消", -1, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.resume();//去设置手动开启
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        rationale.cancel();
                    }
                });

                break;

            default:
                break;
        }
    }

    /**
     * 系统权限status提示框
     */
    public static void rationaleDialog(final Context mContext, final int requestCode) {
        // Variant with no Rationale, for a permission the system already refuses. The settings
        // button opens the permission screen through PermissionSettingUtils.gotoMiuiPermission,
        // and null is passed as the second callback, so no code here runs when the user backs out.
        // Codes without a case, including 262, show nothing.
        switch (requestCode) {
            case PERMISSION_LOCATION:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, publicTitle(mContext), lbsPermissionHiht(), publicSetting(), "返回", R.drawable.permission_location, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // mContext is captured by the anonymous callback, which is why the
                        // parameter is final. It is used when the user taps, which can be long
                        // after this method has returned, so it must still be a live context at
                        // that time.
                        PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启
                    }
                }, null);

                break;
            case PERMISSION_SDCARD:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, publicTitle(mContext), sdcardPermissionHint(), publicSetting(), "返回", R.drawable.permission_sd, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启
                    }
                }, null);

                break;
            case PERMISSION_CAMERA:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, publicTitle(mContext), cameraPermissionHint(), publicSetting(), "返回", R.drawable.permission_camera, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启
                    }
                }, null);

                break;
            case PERMISSION_RECORD_AUDIO:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, publicTitle(mContext), recordPermissionHint(), publicSetting(), "返回", R.drawable.permission_record, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启
                    }
                }, null);

                break;
            case PERMISSION_CONTACTS:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, publicTitle(mContext), contactsPermissionHint(), publicSetting(), "返回", R.drawable.permission_contacts, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启
                    }
                }, null);

                break;
            case PERMISSION_LOCATION1:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, "开启位置信息", "• 获得更多曝光量\n• 准确锁定目标受众\n• 更快完成交易", publicSetting(), "取消", R.drawable.permission_location, -1, -1, new DialogCallBack() {

                    @Override
                    public void onCallBack() {
                        PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启
                    }
                }, null);

                break;

            default:
                break;
        }
    }

    /**
     * 检测是否开启允许推送通知
     *
     * @param context
     */
    public static boolean isNotificationEnabled(Context context) {
        // Calls AppOpsManager.checkOp(int, int, String) by reflection with the calling uid and
        // this package name. Any exception from the lookup or the invoke, including an unboxing
        // failure, is caught below, logged, and reported as false, so callers get "disabled"
        // instead of a crash.
        try {
            Object mAppOps = context.getSystemService(Context.APP_OPS_SERVICE);
            // getSystemService can return null when the service is unavailable, and that case also
            // counts as disabled.
            if (mAppOps == null) {
                return false;
            }
            // Class.getMethod throws NoSuchMethodException instead of returning null, so a missing
            // method ends up in the catch block rather than in the null check that follows.
            Method checkOp = mAppOps.getClass().getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
            if (checkOp == null) {
                return false;
            }
            //11 代表android Notification标志值OP_POST_NOTIFICATION
            int value = (int) checkOp.invoke(mAppOps, 11, Binder.getCallingUid(), context.getPackageName());
            // Only MODE_ALLOWED counts as enabled. Ignored, errored and default modes all count as
            // disabled.
            return value == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Only the exception text is logged, and control then falls through to the final
            // return.
            OLog.e(e.toString());
        }
        // Reached only after an exception, because every other path returns inside the try block.
        return false;
    }

    /**
     * 用户授权提示框
     *
     * @param context
     */
    public static void userPerssionTipDialog(Context context, final int requestCode, final PermissionCallBack pcallBack) {
        // Pre-request explanation dialog. The next-step button calls onSucuess and the cancel
        // button calls onFailed, and both are skipped when pcallBack is null. No permission is
        // requested by this method, so onSucuess here records the user's choice, not a grant.
        // PERMISSION_LOCATION1 and unknown codes show nothing and never call back.
        switch (requestCode) {
            case PERMISSION_LOCATION:
                // Here the hint string becomes the dialog title and a purpose sentence becomes the
                // message. This is the reverse of rationaleDialog, which shows the hint as the
                // message under publicTitle.
                ODialog.showPermissionDialog(context, DialogUtils.getDialogW(context), false, true, lbsPermissionHiht(), "获取您附近的服务信息", "下一步", "取消", R.drawable.permission_location, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // pcallBack may be null. In that case both buttons of this dialog run no
                        // code of their own.
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            case PERMISSION_SDCARD:
                ODialog.showPermissionDialog(context, DialogUtils.getDialogW(context), false, true, sdcardPermissionHint(), "缓存基本数据、获取图片视频等资源", "下一步", "取消", R.drawable.permission_sd, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            case PERMISSION_CAMERA:
                ODialog.showPermissionDialog(context, DialogUtils.getDialogW(context), false, true, cameraPermissionHint(), "扫码，拍照需要相机权限", "下一步", "取消", R.drawable.permission_camera, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            case PERMISSION_RECORD_AUDIO:
                ODialog.showPermissionDialog(context, DialogUtils.getDialogW(context), false, true, recordPermissionHint(), "发送语音信息需要使用麦克风以及存储空间权限", "下一步", "取消", R.drawable.permission_record, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            case PERMISSION_CONTACTS:
                ODialog.showPermissionDialog(context, DialogUtils.getDialogW(context), false, true, contactsPermissionHint(), "将信息分享给好友", "下一步", "取消", R.drawable.permission_contacts, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            case PERMISSION_CAMERA_RECORD_AUDIO_SDCARD:
                // The combined group has no icon of its own: it reuses the storage picture and
                // takes publicTitle as its title.
                ODialog.showPermissionDialog(context, DialogUtils.getDialogW(context), false, true, publicTitle(context), "允许访问拍照，录音，存储信息权限", "下一步", "取消", R.drawable.permission_sd, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            default:
                break;
        }

    }

    /**
     * 申请权限被拒绝提示对话框
     */
    public static void rationaleResultDialog(final Context mContext, final int requestCode,
                                             final Context context, final PermissionCallBack pcallBack, final int flag) {
        // Post-denial dialog that takes two contexts. mContext shows the dialog and opens
        // settings, while context is handed to the do* method for a new request. With flag equal
        // to 1, the settings button goes to the permission screen. Any other flag value re-runs
        // the group's request with the same pcallBack, so the result, and for every group except
        // 262 the denial flag, comes from that new request. Cancel reports onFailed.
        // PERMISSION_LOCATION1 and unknown codes show nothing.
        switch (requestCode) {
            case PERMISSION_LOCATION:
                // Every case of this method passes a null title and -1 in the icon slot, unlike
                // the pre-request and rationale dialogs, which pass a title and a drawable.
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, null, "定位权限未开启，影响您下一步的体验操作", "去设置", "取消", -1, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // flag is compared only with 1, so 0, 2 or any other value all choose the
                        // re-request branch.
                        if (flag == 1) {
                            PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启
                        } else {
                            // The re-request always goes through dolbsPerssion, never
                            // takeawaydolbsPerssion, whatever page the first request came from.
                            PermissionUtils.dolbsPerssion(context, pcallBack);
                        }
                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        // Cancel never touches the stored denial flags. It only reports failure to
                        // the caller.
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            case PERMISSION_SDCARD:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, null, "存储空间权限未开启，影响您下一步的体验操作", "去设置", "取消", -1, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (flag == 1) {
                            PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启
                        } else {
                            PermissionUtils.doExtendPerssion(context, pcallBack);
                        }

                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            case PERMISSION_CAMERA:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, null, "相机权限未开启，无法使用扫码、拍摄等操作", "去设置", "取消", -1, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (flag == 1) {
                            PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启

                        } else {
                            PermissionUtils.doCameraPerssion(context, pcallBack);
                        }

                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            case PERMISSION_RECORD_AUDIO:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, null, "麦克风或存储空间权限未开启，无法发送录制语音等操作", "去设置", "取消", -1, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (flag == 1) {
                            PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启

                        } else {
                            PermissionUtils.doAudioPerssion(context, pcallBack);
                        }

                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            case PERMISSION_CONTACTS:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, null, "通讯录权限未开启，无法将信息分享给好友", "去设置", "取消", -1, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (flag == 1) {
                            PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启

                        } else {
                            PermissionUtils.doConactPerssion(context, pcallBack);
                        }

                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            case PERMISSION_CAMERA_RECORD_AUDIO_SDCARD:
                ODialog.showPermissionDialog(mContext, DialogUtils.getDialogW(mContext), false, true, null, "拍照录音或存储权限未开启，影响您下一步的体验操作", "去设置", "取消", -1, -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (flag == 1) {
                            PermissionSettingUtils.gotoMiuiPermission(mContext);//去设置手动开启

                        } else {
                            // doFixPerssion writes no denial flag, so a refusal on this path
                            // leaves every stored flag as it was.
                            PermissionUtils.doFixPerssion(context, pcallBack);
                        }

                    }
                }, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                });

                break;
            default:
                break;
        }
    }


    /**
     * SD卡读写
     */
    public static void getExtendPerssion(Context context, PermissionCallBack pcallBack, String FromPage,String titleName) {
        // Storage gate. With both permissions held it succeeds synchronously, before returning.
        // Otherwise, a stored STORGE flag of 1, written by an earlier denial in doExtendPerssion,
        // fails immediately with no prompt. Only a flag value other than 1 leads to a real
        // request.
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // hasPermission is checked against the whole list, so a single missing permission is
        // enough to take the else branch.
        if (AndPermission.hasPermission(context, permission)) {
            if (pcallBack != null) {
                pcallBack.onSucuess();
            }
        } else {
            // Once the flag is 1, this branch fails every later call without a dialog, and no
            // method in this class sets it back. Granting the permission through settings is what
            // lets the first branch succeed again.
            if (AppPreferenceHelper.getInstance().getAccSTORGEFlag() == 1) {
                if (pcallBack != null) {
                    pcallBack.onFailed();
                }
            } else {
                doExtendPerssion(context, pcallBack);
            }
        }
    }

    /**
     * SD卡读写
     */
    public static void doExtendPerssion(Context context, final PermissionCallBack pcallBack) {
        // The outcome reaches pcallBack only through the listener below, so pcallBack is called
        // from inside that listener, not from this method body.
        AndPermission.with(context)
                .requestCode(PERMISSION_SDCARD)
                .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // 权限申请成功回调。
                        // 这里的requestCode就是申请时设置的requestCode。
                        OLog.i("Permiss", "onSucceed");
                        // Success does not clear the STORGE flag. Only denial writes it.
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        OLog.i("Permiss", "onFailed");
                        // The denial is recorded before the caller is notified. If the caller's
                        // onFailed calls getExtendPerssion again, the flag is already 1, so no
                        // second prompt is started.
                        AppPreferenceHelper.getInstance().putAccSTORGEFlag(1);
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                })
                .start();
    }

    /**
     * 相机权限
     */
    public static void getCameraPerssion(Context context, PermissionCallBack pcallBack, String FromPage,String titleName) {
        // Same three-way gate as getExtendPerssion, applied to the single CAMERA permission and
        // keyed on the CAMEAR flag.
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.CAMERA);
        if (AndPermission.hasPermission(context, permission)) {
            if (pcallBack != null) {
                pcallBack.onSucuess();
            }
        } else {
            if (AppPreferenceHelper.getInstance().getAccCAMEARFlag() == 1) {
                if (pcallBack != null) {
                    pcallBack.onFailed();
                }
            } else {
                doCameraPerssion(context, pcallBack);
            }
        }
    }


    /**
     * 拍照、扫描等权限
     */
    public static void doCameraPerssion(final Context context, final PermissionCallBack pcallBack) {
        // Camera request. Its failure listener is the only place in this class that sets the
        // CAMEAR flag to 1, and success leaves that flag untouched.
        AndPermission.with(context)
                .requestCode(PERMISSION_CAMERA)
                .permission(Manifest.permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // 权限申请成功回调。
                        // 这里的requestCode就是申请时设置的requestCode。
                        OLog.i("Permiss", "onSucceed");
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        OLog.i("Permiss", "onFailed");
                        // Written before pcallBack.onFailed for the same reason as in
                        // doExtendPerssion: a re-entrant getCameraPerssion then fails without
                        // prompting again.
                        AppPreferenceHelper.getInstance().putAccCAMEARFlag(1);
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                })
                .start();

    }

    /**
     * 定位权限
     */
    public static void getLBSPerssion(Context context, PermissionCallBack pcallBack, String FromPage,String titleName) {
        // Location gate on both fine and coarse location. FromPage chooses the request method:
        // "TakeawayMain" goes to takeawaydolbsPerssion, and any other value goes to dolbsPerssion.
        // Because equals is called on the literal, a null FromPage is accepted and takes the
        // second path.
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (AndPermission.hasPermission(context, permission)) {
            if (pcallBack != null) {
                pcallBack.onSucuess();
            }

        } else {
            if ("TakeawayMain".equals(FromPage)) {
                // Both branches read and honour the same LBS flag, so a denial recorded on either
                // path also blocks the other path.
                if (AppPreferenceHelper.getInstance().getAccLBSFlag() == 1) {
                    if (pcallBack != null) {
                        pcallBack.onFailed();
                    }
                } else {
                    takeawaydolbsPerssion(context, pcallBack);
                }
            } else {
                if (AppPreferenceHelper.getInstance().getAccLBSFlag() == 1) {
                    if (pcallBack != null) {
                        pcallBack.onFailed();
                    }
                } else {
                    dolbsPerssion(context, pcallBack);
                }
            }
        }
    }

    /**
     * 外送的定位回调
     */
    public static void takeawaydolbsPerssion(Context context, final PermissionCallBack pcallBack) {
        // Request path used for the TakeawayMain page. Its listener writes the same LBS flag as
        // dolbsPerssion and reports through pcallBack in the same way.
        AndPermission.with(context)
                .requestCode(PERMISSION_LOCATION)
                .permission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // 权限申请成功回调。
                        // 这里的requestCode就是申请时设置的requestCode。
                        OLog.i("Permiss", "onSucceed");
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        OLog.i("Permiss", "onFailed");
                        // Shared with dolbsPerssion, so a denial here also makes getLBSPerssion
                        // fail without a prompt for callers from any other page.
                        AppPreferenceHelper.getInstance().putAccLBSFlag(1);
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                })
                .start();
    }

    /**
     * 定位权限
     */
    public static void dolbsPerssion(Context context, final PermissionCallBack pcallBack) {
        // Also reached from rationaleResultDialog when flag is not 1. That path skips the LBS flag
        // check in getLBSPerssion, so it prompts again even after an earlier denial.
        AndPermission.with(context)
                .requestCode(PERMISSION_LOCATION)
                .permission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // 权限申请成功回调。
                        // 这里的requestCode就是申请时设置的requestCode。
                        OLog.i("Permiss", "onSucceed");
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        OLog.i("Permiss", "onFailed");
                        AppPreferenceHelper.getInstance().putAccLBSFlag(1);
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                })
                .start();

    }

    /**
     * 语音权限
     */
    public static void getAUDIOPerssion(Context context, PermissionCallBack pcallBack, String FromPage, String titleName) {
        // The audio gate covers recording plus both storage permissions. If storage alone is
        // missing, the call still goes on to the RECORD flag check or a new request.
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.RECORD_AUDIO);
        permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (AndPermission.hasPermission(context, permission)) {
            if (pcallBack != null) {
                pcallBack.onSucuess();
            }
        } else {
            if (AppPreferenceHelper.getInstance().getAccRECORDFlag() == 1) {
                if (pcallBack != null) {
                    pcallBack.onFailed();
                }
            } else {
                doAudioPerssion(context, pcallBack);
            }
        }
    }

    /**
     * 语音、麦克风、提示音
     */
    public static void doAudioPerssion(Context context, final PermissionCallBack pcallBack) {
        // Asks for the microphone and both storage permissions together under
        // PERMISSION_RECORD_AUDIO. The failure listener then sets the RECORD flag for the whole
        // group.
        AndPermission.with(context)
                .requestCode(PERMISSION_RECORD_AUDIO)
                .permission(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // 权限申请成功回调。
                        // 这里的requestCode就是申请时设置的requestCode。
                        OLog.i("Permiss", "onSucceed");
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        OLog.i("Permiss", "onFailed");
                        // Only the RECORD flag is written, even though storage is part of this
                        // request. A storage denial here therefore does not set STORGE, and
                        // getExtendPerssion can still prompt afterwards.
                        AppPreferenceHelper.getInstance().putAccRECORDFlag(1);
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                })
                .start();
    }


    /**
     * 通讯录权限
     */
    public static void getConactPerssion(Context context, PermissionCallBack pcallBack, String FromPage,String titleName) {
        // Contacts gate with the same pattern, keyed on the CONACT flag. Only READ_CONTACTS is
        // checked and requested.
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.READ_CONTACTS);
        if (AndPermission.hasPermission(context, permission)) {
            if (pcallBack != null) {
                pcallBack.onSucuess();
            }
        } else {
            if (AppPreferenceHelper.getInstance().getAccCONACTFlag() == 1) {
                if (pcallBack != null) {
                    pcallBack.onFailed();
                }
            } else {
                doConactPerssion(context, pcallBack);
            }
        }
    }

    /**
     * 通讯录读取信息权限
     */
    public static void doConactPerssion(Context context, final PermissionCallBack pcallBack) {
        AndPermission.with(context)
                .requestCode(PERMISSION_CONTACTS)
                .permission(Manifest.permission.READ_CONTACTS)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // 权限申请成功回调。
                        // 这里的requestCode就是申请时设置的requestCode。
                        OLog.i("Permiss", "onSucceed");
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        OLog.i("Permiss", "onFailed");
                        // Same ordering as the other groups: the flag is stored first, then the
                        // caller is told about the failure.
                        AppPreferenceHelper.getInstance().putAccCONACTFlag(1);
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                })
                .start();
    }


    /**
     * 该权限为防止用于未开启权限，无法进行个别操作，如：拍照录音
     */
    public static void getFixPerssion(Context context, PermissionCallBack pcallBack, String FromPage,String titleName) {
        // Unlike the other gates, this one has no denial-flag check. Whenever any of the four
        // permissions is missing, it goes straight to doFixPerssion, however often it has been
        // refused before.
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.CAMERA);
        permission.add(Manifest.permission.RECORD_AUDIO);
        permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (AndPermission.hasPermission(context, permission)) {
            if (pcallBack != null) {
                pcallBack.onSucuess();
            }
        } else {
            doFixPerssion(context, pcallBack);
        }
    }

    /**
     * 该权限为防止用于未开启权限，无法进行个别操作，如：拍照录音
     */
    public static void doFixPerssion(Context context, final PermissionCallBack pcallBack) {
        // Requests camera, microphone and both storage permissions in one call under request code
        // 260. The listener therefore receives the same requestCode as doAudioPerssion.
        AndPermission.with(context)
                .requestCode(PERMISSION_RECORD_AUDIO)
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // 权限申请成功回调。
                        // 这里的requestCode就是申请时设置的requestCode。
                        OLog.i("Permiss", "onSucceed");
                        if (pcallBack != null) {
                            pcallBack.onSucuess();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        // 权限申请失败回调。
                        OLog.i("Permiss", "onFailed");
                        // No preference flag is written here, so a refusal leaves the CAMEAR,
                        // RECORD and STORGE flags as they were.
                        if (pcallBack != null) {
                            pcallBack.onFailed();
                        }
                    }
                })
                .start();
    }


    /**
     * 标题
     */
    public static String cameraPermissionTitle() {
        return "相机权限申请失败";
    }

    /**
     * Built on each call from the app_name resource. For example, an app_name of X gives 开启X完整体验.
     * The context passed in must be able to resolve R.string.app_name.
     */
    public static String publicTitle(Context context) {
        return "开启"+context.getString(R.string.app_name)+"完整体验";
    }

    public static String lbsPermissionTitle() {
        return "定位权限申请失败";
    }

    public static String sdcardPermissionTitle() {
        return "存储权限申请失败";
    }

    /**
     * Label of the button that leads to settings. Both rationaleDialog overloads use it, while
     * rationaleResultDialog writes the same text inline.
     */
    public static String publicSetting() {
        return "去设置";
    }

    /**
     * 备注
     */
    public static String cameraPermissionHint() {
        return "允许访问相机";
    }

    /**
     * Used as the message in both rationaleDialog overloads and as the title in
     * userPerssionTipDialog.
     */
    public static String lbsPermissionHiht() {
        return "允许访问位置";
    }

    public static String sdcardPermissionHint() {
        return "允许使用存储空间";
    }

    public static String notificationPermissionHint() {
        return "允许使用推送通知";
    }

    /**
     * Mentions both storage and microphone because the audio gate checks both groups of
     * permissions.
     */
    public static String recordPermissionHint() {
        return "允许访问存储空间和使用麦克风";
    }

    public static String contactsPermissionHint() {
        return "允许获取通讯录联系人";
    }

    /** A web page's camera or microphone request: granted only when the user allows it. */
    public static void askWebPagePermission(Context mContext, final PermissionRequest request) {
        // Builds a plain AlertDialog, not an ODialog, so mContext has to be able to host a window,
        // such as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("网页请求使用摄像头或麦克风，是否允许？");
        // Non-cancelable, so a back press or an outside tap cannot dismiss the dialog. The only
        // ways out are the two buttons, and each of them answers the request.
        builder.setCancelable(false);
        builder.setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Grants every resource the page asked for, camera and microphone alike, rather
                // than a subset.
                request.grant(request.getResources());
            }
        });
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A denial is sent back to the WebView at once, so the page learns the outcome
                // instead of waiting.
                request.deny();
            }
        });
        builder.show();
    }
}
