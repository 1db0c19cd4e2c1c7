/*
 * A list row that shows one of the user's own scripts and switches between a normal mode and a
 * multi-select mode in response to events on the default EventBus. The row registers with the bus
 * when attached to a window and unregisters when detached, so it only receives events while it is
 * on screen. setMyAppScript binds the model and must run before any event or click arrives,
 * because every handler reads mMyAppScript. In select mode a tap toggles the check box and posts
 * +1 or -1 counts. Otherwise a tap on the title icon compiles the script and, on success, passes
 * it to the runner.
 */
package com.zalrezo.mobileanjian.view;
import com.zalrezo.mobileanjian.vip.view.ItemLinearLayout;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.zalrezo.share.util.PathUtils;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;

import de.greenrobot.event.EventBus;

import java.io.File;

public class UserMyAppScriptItemLinearLayout extends ItemLinearLayout implements View.OnClickListener
{

	/**
	 * The model bound by setMyAppScript. Its isChecked flag is written back from the check box, so
	 * the selection survives rebinding.
	 */
	private MyAppScript mMyAppScript;
	/**
	 * True while select mode is on after a long-click. It decides whether a title-icon tap toggles
	 * selection or runs the script.
	 */
	private boolean isLongState;
	private Context mContext;

	public UserMyAppScriptItemLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;
	}

	public UserMyAppScriptItemLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	// 事件处理程序
	public void onEventMainThread(Event.MyAppScriptRenameEvent event)
	{
		// Only the row whose script equals the renamed one refreshes its name and size. Equality
		// is decided by MyAppScript.equals.
		if (mMyAppScript.equals(event.getMyAppScript()))
		{
			mMyAppScript.setData(event.getMyAppScript());
			nameView.setText(mMyAppScript.script.getName());
			fileLengthView.setText(mMyAppScript.fileLength);
		}
	}

	// 事件处理程序
	public void onEventMainThread(Event.MyAppScriptShowCheckboxEvent event)
	{
		if (event.isShowCheckbox())
		{
			enterSelectMode();
			titleIcon.setImageResource(R.drawable.img_mygame);
		}
		else
		{
			// Leaving select mode clears the flag and removes the row click listener, so a later
			// long-click can install it again.
			isLongState = false;
			rootLayout.setFocusable(false);
			rootLayout.setOnClickListener(null);
			rootLayout.setClickable(false);
			exitSelectMode();
			titleIcon.setImageResource(R.drawable.icon_play);
		}
	}

	// 事件处理程序
	public void onEventMainThread(Event.MyAppScriptLongClickEvent event)
	{
		// The guard means only the first long-click event installs the row listener. While the row
		// is already in select mode, further long-click events are ignored, even ones for a
		// different row.
		if (!isLongState)
		{
			isLongState = true;
			rootLayout.setClickable(true);
			rootLayout.setFocusable(true);
			rootLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					checkBox.setChecked(!checkBox.isChecked());// 改变CheckBox的状态
					mMyAppScript.isChecked = checkBox.isChecked();
					// Each of the three events carries +1 when the box has just become checked and
					// -1 when it has just been cleared, so listeners can keep running totals.
					EventBus.getDefault().post(
							new Event.MyAppScriptSelectNumberEvent(checkBox.isChecked() ? 1 : -1));
					EventBus.getDefault()
							.post(new Event.MyAppScriptSelectAllOrNoAllEvent(checkBox.isChecked() ? 1 : -1));
					EventBus.getDefault()
							.post(new Event.ActionBarBottomRMDLayoutEvent(checkBox.isChecked() ? 1 : -1));
					
				}
			});
			// The row that was long-pressed also toggles itself at once, so the same press enters
			// select mode and selects that row. For example, an unchecked row becomes checked and
			// posts +1 three times.
			if (mMyAppScript.equals(event.getMyAppScript()))
			{
				checkBox.setChecked(!checkBox.isChecked());
				EventBus.getDefault().post(new Event.MyAppScriptSelectNumberEvent(checkBox.isChecked() ? 1 : -1));
				
				EventBus.getDefault().post(
						new Event.MyAppScriptSelectAllOrNoAllEvent(checkBox.isChecked() ? 1 : -1));
				
				EventBus.getDefault().post(new Event.ActionBarBottomRMDLayoutEvent(checkBox.isChecked() ? 1 : -1));
				
				mMyAppScript.isChecked = checkBox.isChecked();
			}
		}
	}

	// 事件处理程序
	public void onEventMainThread(Event.MyAppScriptAllCheckboxEvent event)
	{
		// Select-all or clear-all overwrites both the model flag and the box, without posting any
		// count events.
		mMyAppScript.isChecked = event.isAllChecked();
		checkBox.setChecked(event.isAllChecked());
	}

	public void setMyAppScript(MyAppScript ms, boolean isShowCheckBox)
	{
		this.mMyAppScript = ms;
		timeView.setVisibility(View.VISIBLE);
		// The game name line is hidden when the name is null or empty.
		if (!TextUtils.isEmpty(mMyAppScript.script.getGameName()))
		{
			gameNameView.setVisibility(View.VISIBLE);
			gameNameView.setText(mMyAppScript.script.getGameName());
		}
		else
		{
			gameNameView.setVisibility(View.GONE);
		}

		// In check-box mode the arrow and file size give way to the box. In normal mode the box is
		// hidden.
		if (isShowCheckBox)
		{
			nextIcon.setVisibility(View.GONE);
			fileLengthView.setVisibility(View.GONE);
			checkBox.setVisibility(View.VISIBLE);
		}
		else
		{
			nextIcon.setVisibility(View.VISIBLE);
			fileLengthView.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);

		}
		// The box state is restored from the model each time the row is bound.
		checkBox.setChecked(mMyAppScript.isChecked);
		if (mMyAppScript.isCurrentRuntime)
		{
			pointIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			pointIcon.setVisibility(View.INVISIBLE);
		}
		nameView.setText(mMyAppScript.script.getName());
		timeView.setText(DateFormat.format("yyyy-MM-dd kk:mm:ss", mMyAppScript.lastModifyTime));
		fileLengthView.setText(mMyAppScript.fileLength);
		
		titleIcon.setOnClickListener(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Pairs with the register call in onAttachedToWindow, so a detached row stops receiving
		// bus events.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.ibmg_title_icon:
			// Both cleanup calls run on every title-icon tap, before the login checks.
			FwScriptInfoManager.getInstance().cleanPkgByBack();
			FwScriptInfoManager.getInstance().cleanMyAppOwnInfo();
			// Two logins are required, the app user and the SyteRexManager session. If either is
			// missing, the user is sent to the login screen.
			if (UserInfoManager.getInstance().isLogin())
			{
				if (SyteRexManager.getInstance().isLogin())
				{
					// In select mode the icon acts like the row itself and toggles selection with
					// the same three events.
					if(isLongState){
						checkBox.setChecked(!checkBox.isChecked());// 改变CheckBox的状态
						mMyAppScript.isChecked = checkBox.isChecked();
						EventBus.getDefault().post(
								new Event.MyAppScriptSelectNumberEvent(checkBox.isChecked() ? 1 : -1));
						EventBus.getDefault()
								.post(new Event.MyAppScriptSelectAllOrNoAllEvent(checkBox.isChecked() ? 1 : -1));
						EventBus.getDefault()
								.post(new Event.ActionBarBottomRMDLayoutEvent(checkBox.isChecked() ? 1 : -1));
					}else{
						// The script is rebuilt from its file on disk each time, rather than taken
						// from the bound model.
						Script script = ProjectHelpUtil.getScriptFromFile(new File(mMyAppScript.scriptPath));
						compileOwnScript(script);
					}
				}else{
					IntentUtil.toLoginActivity(getContext());
				}
			}else{
				IntentUtil.toLoginActivity(getContext());
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Compiles the script's MQ and UI files into the MQ temp path with the default lc path. The
	 * callback then registers run info with FwScriptInfoManager and hands a Script4Run to
	 * MqRunner.
	 */
	private void compileOwnScript(final Script script)
	{
		MQCompiler.compile(
				PathUtils.getMqTempPath(), 
				script.getMQFile().getAbsolutePath(), 
				script.getUisFile().getAbsolutePath(),
				PathUtil.getDefaultLcPath(),
				new OnCompiledCallback()
		{
			@Override
			public void onCompileFinished(String msg)
			{
				// An empty or null message means the compile succeeded. Any other text is the
				// error, and it is shown as a toast.
				if (TextUtils.isEmpty(msg))
				{

					script.setIsFirst(false);

					// Category path and script type come from the bound model, while the id comes
					// from the freshly loaded script.
					MyApp myApp =  ProjectHelpUtil.getMyApp(mContext, mMyAppScript.script.getCategory().getCategoryFile().getPath(), mMyAppScript.type);
					ScriptTempInfo sti = new ScriptTempInfo();
					sti.setId(script.getId());// 设置脚本唯一Id
					sti.setPropPath(mMyAppScript.scriptPath);// 设置脚本路径
					sti.setCategoryPath(mMyAppScript.script.getCategory().getCategoryFile().getPath());// 设置目录路径
					sti.setmScriptType(mMyAppScript.type);// 设置脚本类型
					
					FwScriptInfoManager.getInstance().runScriptOwnOption(myApp,sti, script,mContext, MyScriptDetailInfoActivity.class);
					
					MqRunner runner = MqRunner.getInstance();
					Script4Run mqs4run = new Script4Run();
					mqs4run.lcPath = PathUtil.getDefaultLcPath();
					mqs4run.atcPath = script.getATCFile().getAbsolutePath();
					// The UI config file is named after the script id, inside the UI config
					// folder.
					mqs4run.uiCfgPath = new File(PathUtil.getMobileAnjianUIConfigPath(),script.getId()).getAbsolutePath();
					// Only RUN_NUM passes the repeat count chosen in the UI. Every other run mode
					// sets the repeat to 0.
					if (script.getSetStatue() == ScriptSetStatue.RUN_NUM)
					{
						// 当前选择的脚本运行方式是按次数
						// 将UI选择的次数设置到脚本运行次数中
						mqs4run.setRepeat(script.getRepeat());
					}
					else
					{
						// 其他运行方式：设置脚本的运行次数为0
						mqs4run.setRepeat(0);
					}
					runner.setScript(mqs4run);
				}
				else
				{
					// 脚本编译失败 - 弹出toast提示信息
					ToastUtil.showToast(mContext, msg);
				}
			}

		});
		
	}

}
