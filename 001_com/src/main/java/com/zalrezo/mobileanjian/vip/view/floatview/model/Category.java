package com.zalrezo.mobileanjian.vip.view.floatview.model;

import android.os.Parcel;

import java.io.File;

/**
 * 脚本所属的分类: the folder of a script, as com.zalrezo.mobileanjian.models.Category.
 */
public class Category extends com.zalrezo.mobileanjian.models.Category {
	public Category() {
	}

	public Category(File categoryFile) {
		super(categoryFile);
	}

	protected Category(Parcel in) {
		super(in);
	}

	@Override
	public Category clone() throws CloneNotSupportedException {
		return (Category) super.clone();
	}

	public static final Creator<Category> CREATOR = new Creator<Category>() {
		@Override
		public Category createFromParcel(Parcel source) {
			return new Category(source);
		}

		@Override
		public Category[] newArray(int size) {
			return new Category[size];
		}
	};
}
