// Stand-in for the input of libGDX's Android backend: touches and keys given to the game's view are
// queued on the UI thread and handed to the game's InputProcessor on the game thread at the start
// of each frame, which is also when the polled state (keys held, touches, positions) changes.
// The device has no accelerometer, gyroscope or compass: those read 0.
package com.badlogic.gdx.backends.android;

import java.util.ArrayList;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.AbstractInput;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class SurfaceInput extends AbstractInput {

	private static final int MAX_POINTERS = 20;

	private static final int KEY_DOWN = 0;
	private static final int KEY_UP = 1;
	private static final int TOUCH_DOWN = 2;
	private static final int TOUCH_UP = 3;
	private static final int TOUCH_DRAGGED = 4;
	private static final int TOUCH_CANCELLED = 5;

	private static class Event {
		int type;
		int keyCode;
		int x;
		int y;
		int pointer;
		long timeStamp;
	}

	private final ArrayList<Event> queue = new ArrayList<Event>();
	private final ArrayList<Event> processing = new ArrayList<Event>();

	// UI thread: Android pointer ids in their libGDX pointer slots (-1 = free)
	private final int[] realIds = new int[MAX_POINTERS];

	// game thread: state as of the events handed out so far
	private final boolean[] touched = new boolean[MAX_POINTERS];
	private final int[] touchX = new int[MAX_POINTERS];
	private final int[] touchY = new int[MAX_POINTERS];
	private final int[] deltaX = new int[MAX_POINTERS];
	private final int[] deltaY = new int[MAX_POINTERS];
	private boolean justTouched;
	private long currentEventTime;
	private InputProcessor processor;

	public SurfaceInput() {
		for (int i = 0; i < MAX_POINTERS; i++) {
			realIds[i] = -1;
		}
	}

	/** UI thread: queues the touch for the game. */
	public void onTouch(MotionEvent event) {
		int action = event.getActionMasked();
		long time = System.nanoTime();
		synchronized (queue) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN: {
				int index = event.getActionIndex();
				int slot = freeSlot();
				if (slot < 0) {
					break;
				}
				realIds[slot] = event.getPointerId(index);
				post(TOUCH_DOWN, 0, (int) event.getX(index), (int) event.getY(index), slot, time);
				break;
			}
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					int slot = slotOf(event.getPointerId(i));
					if (slot >= 0) {
						post(TOUCH_DRAGGED, 0, (int) event.getX(i), (int) event.getY(i), slot, time);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP: {
				int index = event.getActionIndex();
				int slot = slotOf(event.getPointerId(index));
				if (slot >= 0) {
					realIds[slot] = -1;
					post(TOUCH_UP, 0, (int) event.getX(index), (int) event.getY(index), slot, time);
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
				for (int i = 0; i < event.getPointerCount(); i++) {
					int slot = slotOf(event.getPointerId(i));
					if (slot >= 0) {
						realIds[slot] = -1;
						post(TOUCH_CANCELLED, 0, (int) event.getX(i), (int) event.getY(i), slot, time);
					}
				}
				break;
			}
		}
	}

	/**
	 * UI thread: queues the key for the game (repeats are dropped). Returns whether the game
	 * catches the key, so the view consumes it.
	 */
	public boolean onKey(KeyEvent event) {
		int keyCode = toGdxKey(event.getKeyCode());
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			synchronized (queue) {
				post(KEY_DOWN, keyCode, 0, 0, 0, System.nanoTime());
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			synchronized (queue) {
				post(KEY_UP, keyCode, 0, 0, 0, System.nanoTime());
			}
		}
		return isCatchKey(keyCode);
	}

	static int toGdxKey(int androidKeyCode) {
		switch (androidKeyCode) {
		case KeyEvent.KEYCODE_BACK:
			return Input.Keys.BACK;
		case KeyEvent.KEYCODE_MENU:
			return Input.Keys.MENU;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return Input.Keys.LEFT;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return Input.Keys.RIGHT;
		case KeyEvent.KEYCODE_DPAD_UP:
			return Input.Keys.UP;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return Input.Keys.DOWN;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return Input.Keys.CENTER;
		case KeyEvent.KEYCODE_ENTER:
			return Input.Keys.ENTER;
		case KeyEvent.KEYCODE_SPACE:
			return Input.Keys.SPACE;
		case KeyEvent.KEYCODE_ESCAPE:
			return Input.Keys.ESCAPE;
		case KeyEvent.KEYCODE_DEL:
			return Input.Keys.BACKSPACE;
		}
		if (androidKeyCode >= KeyEvent.KEYCODE_A && androidKeyCode <= KeyEvent.KEYCODE_Z) {
			return Input.Keys.A + (androidKeyCode - KeyEvent.KEYCODE_A);
		}
		if (androidKeyCode >= KeyEvent.KEYCODE_0 && androidKeyCode <= KeyEvent.KEYCODE_9) {
			return Input.Keys.NUM_0 + (androidKeyCode - KeyEvent.KEYCODE_0);
		}
		// Keys outside this list become UNKNOWN in this stub, unlike libGDX's Android backend,
		// which passes Android key codes through unchanged because its Keys values match them.
		return Input.Keys.UNKNOWN;
	}

	private int freeSlot() {
		for (int i = 0; i < MAX_POINTERS; i++) {
			if (realIds[i] == -1) {
				return i;
			}
		}
		return -1;
	}

	private int slotOf(int realId) {
		for (int i = 0; i < MAX_POINTERS; i++) {
			if (realIds[i] == realId) {
				return i;
			}
		}
		return -1;
	}

	private void post(int type, int keyCode, int x, int y, int pointer, long time) {
		Event e = new Event();
		e.type = type;
		e.keyCode = keyCode;
		e.x = x;
		e.y = y;
		e.pointer = pointer;
		e.timeStamp = time;
		queue.add(e);
	}

	/** Game thread, start of each frame: applies the queued events and hands them to the processor. */
	public void processEvents() {
		synchronized (queue) {
			processing.addAll(queue);
			queue.clear();
		}
		justTouched = false;
		if (keyJustPressed) {
			keyJustPressed = false;
			for (int i = 0; i < justPressedKeys.length; i++) {
				justPressedKeys[i] = false;
			}
		}
		for (int i = 0; i < MAX_POINTERS; i++) {
			deltaX[i] = 0;
			deltaY[i] = 0;
		}
		for (Event e : processing) {
			currentEventTime = e.timeStamp;
			switch (e.type) {
			case KEY_DOWN:
				if (e.keyCode > 0 && e.keyCode < pressedKeys.length) {
					if (!pressedKeys[e.keyCode]) {
						pressedKeyCount++;
						pressedKeys[e.keyCode] = true;
					}
					keyJustPressed = true;
					justPressedKeys[e.keyCode] = true;
				}
				if (processor != null) {
					processor.keyDown(e.keyCode);
				}
				break;
			case KEY_UP:
				if (e.keyCode > 0 && e.keyCode < pressedKeys.length && pressedKeys[e.keyCode]) {
					pressedKeyCount--;
					pressedKeys[e.keyCode] = false;
				}
				if (processor != null) {
					processor.keyUp(e.keyCode);
				}
				break;
			case TOUCH_DOWN:
				touched[e.pointer] = true;
				moveTo(e);
				justTouched = true;
				if (processor != null) {
					processor.touchDown(e.x, e.y, e.pointer, Input.Buttons.LEFT);
				}
				break;
			case TOUCH_DRAGGED:
				moveTo(e);
				if (processor != null) {
					processor.touchDragged(e.x, e.y, e.pointer);
				}
				break;
			case TOUCH_UP:
				touched[e.pointer] = false;
				moveTo(e);
				if (processor != null) {
					processor.touchUp(e.x, e.y, e.pointer, Input.Buttons.LEFT);
				}
				break;
			case TOUCH_CANCELLED:
				touched[e.pointer] = false;
				moveTo(e);
				if (processor != null) {
					processor.touchCancelled(e.x, e.y, e.pointer, Input.Buttons.LEFT);
				}
				break;
			}
		}
		processing.clear();
	}

	private void moveTo(Event e) {
		deltaX[e.pointer] += e.x - touchX[e.pointer];
		deltaY[e.pointer] += e.y - touchY[e.pointer];
		touchX[e.pointer] = e.x;
		touchY[e.pointer] = e.y;
	}

	@Override
	public float getAccelerometerX() {
		return 0;
	}

	@Override
	public float getAccelerometerY() {
		return 0;
	}

	@Override
	public float getAccelerometerZ() {
		return 0;
	}

	@Override
	public float getGyroscopeX() {
		return 0;
	}

	@Override
	public float getGyroscopeY() {
		return 0;
	}

	@Override
	public float getGyroscopeZ() {
		return 0;
	}

	@Override
	public int getMaxPointers() {
		return MAX_POINTERS;
	}

	@Override
	public int getX() {
		return touchX[0];
	}

	@Override
	public int getX(int pointer) {
		return touchX[pointer];
	}

	@Override
	public int getDeltaX() {
		return deltaX[0];
	}

	@Override
	public int getDeltaX(int pointer) {
		return deltaX[pointer];
	}

	@Override
	public int getY() {
		return touchY[0];
	}

	@Override
	public int getY(int pointer) {
		return touchY[pointer];
	}

	@Override
	public int getDeltaY() {
		return deltaY[0];
	}

	@Override
	public int getDeltaY(int pointer) {
		return deltaY[pointer];
	}

	@Override
	public boolean isTouched() {
		for (int i = 0; i < MAX_POINTERS; i++) {
			if (touched[i]) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean justTouched() {
		return justTouched;
	}

	@Override
	public boolean isTouched(int pointer) {
		return touched[pointer];
	}

	@Override
	public float getPressure() {
		return getPressure(0);
	}

	@Override
	public float getPressure(int pointer) {
		// This stub gives 1 while touched and 0 otherwise, unlike libGDX's Android backend, which
		// gives the touch's measured pressure.
		return touched[pointer] ? 1 : 0;
	}

	@Override
	public boolean isButtonPressed(int button) {
		return button == Input.Buttons.LEFT && isTouched();
	}

	@Override
	public boolean isButtonJustPressed(int button) {
		return button == Input.Buttons.LEFT && justTouched;
	}

	@Override
	public void getTextInput(TextInputListener listener, String title, String text, String hint) {
		// no on-screen keyboard here
		listener.canceled();
	}

	@Override
	public void getTextInput(TextInputListener listener, String title, String text, String hint,
			OnscreenKeyboardType type) {
		listener.canceled();
	}

	@Override
	public void setOnscreenKeyboardVisible(boolean visible) {
	}

	@Override
	public void setOnscreenKeyboardVisible(boolean visible, OnscreenKeyboardType type) {
	}

	/**
	 * Vibration does nothing in this stub, while libGDX's Android backend drives the device's
	 * vibrator.
	 */
	@Override
	public void vibrate(int milliseconds) {
	}

	@Override
	public void vibrate(int milliseconds, boolean fallback) {
	}

	@Override
	public void vibrate(int milliseconds, int amplitude, boolean fallback) {
	}

	@Override
	public void vibrate(VibrationType vibrationType) {
	}

	@Override
	public float getAzimuth() {
		return 0;
	}

	@Override
	public float getPitch() {
		return 0;
	}

	@Override
	public float getRoll() {
		return 0;
	}

	@Override
	public void getRotationMatrix(float[] matrix) {
	}

	@Override
	public long getCurrentEventTime() {
		return currentEventTime;
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return processor;
	}

	@Override
	public boolean isPeripheralAvailable(Peripheral peripheral) {
		return peripheral == Peripheral.MultitouchScreen;
	}

	@Override
	public int getRotation() {
		// Always 0 here, unlike libGDX's Android backend, which gives the display's current
		// rotation in degrees.
		return 0;
	}

	@Override
	public Orientation getNativeOrientation() {
		// Always portrait here, while libGDX's Android backend reports the device's natural
		// orientation, which can be landscape.
		return Orientation.Portrait;
	}

	@Override
	public void setCursorCatched(boolean catched) {
	}

	@Override
	public boolean isCursorCatched() {
		return false;
	}

	@Override
	public void setCursorPosition(int x, int y) {
	}
}
