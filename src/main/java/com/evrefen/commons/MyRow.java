package com.evrefen.commons;

import org.anddev.andengine.d.c.b;

/**
 * @Class MyRow
 * This class is used to manage a row
 */

public class MyRow {
	public MyCell[] mMyCell = null;
	public Boolean AlignLeft = true;// Column start of this row
	public float y = 0;
	public MyRow RowAbove = null;// row above this row
	public MyRow RowBelow = null;// row below this row

	// Constructor of this row
	public MyRow(int kColumn, float y) {
		// Cell i gets column index i, which drives its x placement.
		this.mMyCell = new MyCell[kColumn];
		for (int i = 0; i < kColumn; i++) {
			this.mMyCell[i] = new MyCell(i,this);
		}
		this.y = y;
	}

	// This method is used to remove all ball in this row.
	public void DetachAllCell(b scene) {
		// The sprite on each ball is detached before the ball itself. Whatever fails to detach is
		// hidden instead, and the cell is emptied either way.
		if (this.mMyCell != null && this.mMyCell.length > 0) {
			for (int i = 0; i < this.mMyCell.length; i++) {
				try {
					if (this.mMyCell[i] != null) {
						if (this.mMyCell[i].icon != null) {
							if (this.mMyCell[i].icon.sprite != null) {
								try {
									scene.detachChild(this.mMyCell[i].icon.sprite);
								} catch (Exception e) {
									this.mMyCell[i].icon.sprite.setVisible(false);
									e.printStackTrace();
								}
								this.mMyCell[i].icon.sprite = null;
							}

							try {
								scene.detachChild(this.mMyCell[i].icon);
							} catch (Exception e) {
								this.mMyCell[i].icon.setVisible(false);
								e.printStackTrace();
							}

						}
						this.mMyCell[i].setBallNull();
						this.mMyCell[i].isShow = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// Returns true if no cell of this row holds a visible ball
	public Boolean isNull() {
		// Hidden balls count as empty. A null cell throws inside the try and is skipped.
		for (MyCell c : this.mMyCell) {
			try {
				if (c.icon != null) {
					if (c.icon.isVisible() == true) {
						return false;
					}
				}
			} catch (Exception ex) {

			}
		}
		return true;
	}

	// This nested class is used to remove a ball.
	public class DetachChildCusttom implements Runnable {
		final MyRow row;
		b scene = null;
		Runnable runnable = null;
		int i = 0;

		public DetachChildCusttom(final MyRow rw, b scene, int i, Runnable r) {
			row = rw;
			this.scene = scene;
			this.runnable = r;
			this.i = i;
		}

		@Override
		public void run() {
			try {
				if (row.mMyCell[i] != null) {
					if (this.scene != null) {
						if (row.mMyCell[i].icon != null) {
							if (row.mMyCell[i].icon.sprite != null) {
								try {
									this.scene
											.detachChild(row.mMyCell[i].icon.sprite);
								} catch (Exception e) {
									row.mMyCell[i].icon.sprite.setVisible(false);
									e.printStackTrace();
								}
								row.mMyCell[i].icon.sprite = null;
							}
							try {
								this.scene
										.detachChild((row.mMyCell[i].icon));
							} catch (Exception e) {
								row.mMyCell[i].icon.setVisible(false);
								e.printStackTrace();
							}

						}
					}
					row.mMyCell[i].setBallNull();
					row.mMyCell[i].isShow = false;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Runs after the cell step, even if that step threw or i was out of range.
			if (this.runnable != null) {
				this.runnable.run();
			}
		}
	}
}
