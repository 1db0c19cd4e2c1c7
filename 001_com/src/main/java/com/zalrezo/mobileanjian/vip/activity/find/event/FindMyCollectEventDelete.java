/*
 * Carries the collection count after a collected item is deleted, fixed at construction by a final
 * field.
 */
package com.zalrezo.mobileanjian.vip.activity.find.event;

public class FindMyCollectEventDelete {
	
	/**
	 * 删除收藏的事件，携带收藏数量
	 *
	 */
	public static class MyCollectEventDelete {
		private final int collectCount;

		public MyCollectEventDelete(int collectCount) {
			this.collectCount = collectCount;
		}

		public int getCollectCount() {
			return collectCount;
		}

	}
}
