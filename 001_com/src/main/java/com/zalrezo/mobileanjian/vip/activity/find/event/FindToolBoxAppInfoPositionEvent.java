/*
 * Wraps a clicked list position in an event object; the int is stored and returned unchanged, with
 * no range check.
 */
package com.zalrezo.mobileanjian.vip.activity.find.event;

/**@类功能说明 发布点击信息的事件
 *  **/
public class FindToolBoxAppInfoPositionEvent {
	/**接收到点击信息列表的按钮，就传递在那个地方*/
	public static class BoxAppInfoPositionEvent{
		private int position;

		public BoxAppInfoPositionEvent(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}
		
		
	}
	

}
