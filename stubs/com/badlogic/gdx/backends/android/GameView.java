// Stand-in for the GL surface view of libGDX's Android backend: a plain View of the game's size
// that draws nothing itself and gives the touches and keys it receives to the game's input.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class GameView extends View {

	private final SurfaceInput input;
	private final int surfaceWidth;
	private final int surfaceHeight;

	public GameView(Context context, SurfaceInput input, int width, int height) {
		super(context);
		this.input = input;
		this.surfaceWidth = width;
		this.surfaceHeight = height;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(surfaceWidth, widthMeasureSpec),
				resolveSize(surfaceHeight, heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		input.onTouch(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return input.onKey(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return input.onKey(event);
	}
}
