/*
 * Android service that runs the PC connection server. onCreate builds the TCP server, UDP server
 * and handler, registers the handler with MqAgent, creates the server temp folder and runs a
 * recursive delete on the MQ temp path. After that, each start intent carries an int command that
 * starts, stops, accepts or refuses a client on the shared ConnectionServer. The TCP server runs
 * on a ServerThread and the UDP server listens beside it. Other code can store and read the
 * current client here.
 */
package com.zalrezo.mobileanjian.connection.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zalrezo.mobileanjian.AppContext;
import com.zalrezo.mobileanjian.connection.socket.ConnectionServer;
import com.zalrezo.mobileanjian.connection.socket.TheClient;
import com.zalrezo.mobileanjian.connection.socket.ServerHandler;
import com.zalrezo.mobileanjian.connection.socket.ServerThread;
import com.zalrezo.mobileanjian.connection.socket.UdpServer;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.util.FileUtils;
import com.zalrezo.mobileanjian.log.CommonLog;
import com.zalrezo.mobileanjian.util.PathUtils;

import java.io.File;

public class ServerService extends Service {

	private static final String	TAG				= ServerService.class.getSimpleName();
	private CommonLog			log				= new CommonLog();
	private ConnectionServer				mServer			= null;
	private ServerThread		mServerThread	= null;

	private ServerHandler		mHandler;
	/**
	 * 当前客户端
	 */
	private TheClient currentClient =null;

	/** UDP 服务 */
	private UdpServer			mUdpServer		= null;

	@Override
	public IBinder onBind( Intent arg0 ) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		BaseContext.init( this );
		mServer = new ConnectionServer();
		mUdpServer = new UdpServer( this );
		mHandler = new ServerHandler( this );
		// 注册Handler,用于绑定到Server
		MqAgent.getInstance().registerHanderS( mHandler );
		// 尝试创建文件夹
		createTempDir();
		FileUtils.recursionDeleteFiles( PathUtils.getMobileAnjianMQTempPath() );
	}

	public Handler getHandler() {
		return this.mHandler;
	}

	public ConnectionServer getServer() {
		return this.mServer;
	}
	
	@Override
	public int onStartCommand( Intent intent, int flags, int startId ) {
		if( intent != null ) {
			// The default 8 matches no case, so an intent without this extra does nothing.
			int what = intent.getIntExtra( "com_zalrezo_comm_serverservice_act",8);
			switch( what ) {
				case 0:
					this.startServer();
					this.startUdpServer();
					log.i( "--------------------start server---------------------" );
					break;
				case 1:
					this.stopServer();
					break;
				case 3:
					mServer.acceptClient();
					break;
				case 4:
					mServer.refuseClient();
					break;
			}
		}
		// With START_NOT_STICKY, the system does not recreate the service after killing it until
		// another start command arrives.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		log.d( TAG, "ServerService ==> onDestroy()" );
		// The server must be stopped while mServer is still set, because stopServer calls
		// mServer.stop().
		this.stopServer();
		mServer = null;
		if( mUdpServer != null ) {
			mUdpServer.quit();
		}
	}

	private void startServer() {
		// A finished Thread cannot be started again, so a dead thread is replaced by a new
		// ServerThread over the same mServer. A live one is left alone, which keeps repeated start
		// commands from running two servers.
		if( this.mServerThread == null ) {
			mServerThread = new ServerThread( mServer );
			mServerThread.start();
		} else if( !mServerThread.isAlive() ) {
			mServerThread = new ServerThread( mServer );
			mServerThread.start();
		} else {
			log.i( "THE SERVER is already running....." );
		}
	}
	
	/**
	 * 启动 UDP 通信线程
	 */
	private void startUdpServer() {
		// Recreated here if null, so a start command always has a UDP server to listen on.
		if( mUdpServer == null ) {
			mUdpServer = new UdpServer( this );
		}
		mUdpServer.listen();
	}
	
	private void stopServer() {
		// mServer.stop() runs only while the server thread is alive. A null or finished thread
		// just logs.
		if( this.mServerThread != null&&this.mServerThread.isAlive() ) {
			mServer.stop();
		} else {
			log.i( "THE Server has alreday stopped." );
		}
	}

	/** 创建临时文件夹 */
	private void createTempDir() {
		File dir = new File( PathUtils.getMobileAnjianServerTempPath() );
		if( !dir.exists() ) {
			dir.mkdirs();
		}
	}
	
	public void showFloatView() {
		AppContext appcon = (AppContext) getApplicationContext();
		appcon.pcRunScript();
	}

	public TheClient getCurrentClient() {
		return currentClient;
	}

	public void setCurrentClient(TheClient currentClient) {
		this.currentClient = currentClient;
	}

}
