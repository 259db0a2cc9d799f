/*
 * A grid slot holding one ball, converting between column index j and pixel x: columns are 26
 * pixels apart, xOffset adds 7, and AlignLeft rows shift 13 right. setBall and setPosition put the
 * ball at j*26-9 (+13) plus xOffset, at the row's y.
 */
package com.evrefen.commons;

import android.util.Log;

public class MyCell {
	public MyRow myRow = null;// row contain
	public MyBall icon = null;// Icon of cell
	public int j = -1;// column number
	public boolean isClear = false;
	public boolean isShow = false;
	float xOffset = 7;

	public MyCell(int j,MyRow myRow) {
		this.myRow = myRow;
		this.j = j;
	}

	/**
	 * Returns the icon's centre x, or with no icon, the x its left edge would take. For example,
	 * j=2 and xOffset=7 give 52 - 9 + 7 = 50, or 63 on an AlignLeft row.
	 */
	public float XX() {
		float x = 0;
		if (this.icon != null) {
			x = this.icon.getX() + (this.icon.getWidth() / 2);
		} else {
			if(myRow!=null&&myRow.AlignLeft){
				x = this.j * 26 - 9 + 13 + xOffset;
			}else{
				x = this.j * 26 - 9 + xOffset;
			}
		}
		return x;
	}

	/**
	 * Row y plus 13; without a row the exception is caught and 0 returned.
	 */
	public float YY() {
		float y = 0;
		try {
			y = this.myRow.y + 13;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return y;
	}

	/**
	 * Rounds to the nearest column. With AlignLeft false, x=70 gives 72/26 = 2.77, cut to 2,
	 * remainder 0.77 > 0.5, so 3. If the cut gives 0 the remainder is NaN and 0 stays.
	 */
	public int getJ(float x) {
		int j = 0;
		if (myRow != null) {
			if (myRow.AlignLeft == true) {
				float tmp = ((x-xOffset) + 9 - 13f)
						/ 26f;
				j = (int) tmp;
				if (tmp % j > 0.5f) {
					j = j + 1;
				}
			} else {
				float tmp = ((x-xOffset) + 9)
						/ 26f;
				j = (int) tmp;
				if (tmp % j > 0.5f)
					j = j + 1;
			}
		}
		return j;
	}

	/**
	 * A null ball changes nothing; a previous ball is hidden and dropped before the new one links
	 * back through its cell field.
	 */
	public void setBall(MyBall mBall) {
		if (mBall != null) {
			try {
				if (this.icon != null) {
					this.icon.setVisible(false);
					this.icon = null;
					Log.d("setBall------------", "icon!=null");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			mBall.cell = this;
			this.icon = mBall;
			if (this.icon != null&&myRow!=null) {
				try {
					float x = this.j * 26 - 9;
					float y = this.myRow.y;
					if (this.myRow != null && this.myRow.AlignLeft == true) {
						x = x + 13;
					}
					this.icon.setPosition(x+xOffset, y);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	public void setBallNull(){
		this.icon=null;
	}
	public void setPosition() {
		if (this.icon != null&&myRow!=null) {
			try {
				float x = this.j * 26 - 9;
				float y = this.myRow.y;
				if (this.myRow != null && this.myRow.AlignLeft == true) {
					x = x + 13;
				}
				this.icon.setPosition(x+xOffset, y);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
