/*
 * Draws a circular progress indicator made of a full rim ring, a bar arc and a filled inner
 * circle, with optional centred text split into lines. Sizes and colours come from XML attributes
 * in the constructor; bounds and paints are built in onAttachedToWindow, and onDraw reads them on
 * every frame. The bar shows a fixed arc measured clockwise from the top, set by setProgress, or,
 * while spinning is true, a barLength arc that spinHandler moves by spinSpeed every delayMillis.
 * The colour and width setters only change the fields, which initPaints copies into the paints
 * when the view is attached.
 */
package com.tortezo.geothegame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint({ "HandlerLeak", "Recycle" })
public class ProgressWheel extends View {


	// Sizes (with defaults)
	private int wheelRadius = 100;
	private int circleRadius = 80;
	private int barLength = 60;
	private int barWidth = 20;
	private int rimWidth = 20;
	private int textSize = 20;
	
	// Paddings (with defaults)
	private int paddingTop = 5;
	private int paddingBottom = 5;
	private int paddingLeft = 5;
	private int paddingRight = 5;
	
	// Colors (with defaults)
	private int barColor = 0xAA000000;
	private int circleColor = 0x00000000;
	private int rimColor = 0xAADDDDDD;
	private int textColor = 0xFF000000;
	
	// Paints
	private Paint barPaint = new Paint();
	private Paint circlePaint = new Paint();
	private Paint rimPaint = new Paint();
	private Paint textPaint = new Paint();
	
	// Rectangles
	@SuppressWarnings("unused")
	private RectF outerBounds = new RectF();
	private RectF barBounds = new RectF();

	// Animation
	// The number of degrees per frame.
	private int spinSpeed = 2;
	// The number of milliseconds between each frame.
	private int delayMillis = 0;
    // Each message redraws the view; while spinning is true the handler moves spinAngle forward
    // and posts itself again, so the loop stops only when spinning becomes false.
    private Handler spinHandler = new Handler() {
		/**
		 * This is the code that will spin the circle of the progress bar.
		 */
    	
        @Override
		public void handleMessage(Message msg) {
            invalidate();
            if (spinning) {
                spinAngle += spinSpeed;
                // With spinSpeed 2 the angle goes 0, 2, ..., 360, then 362 is past 360 and wraps
                // to 0.
                if (spinAngle > 360) {
                    spinAngle = 0;
                }
                spinHandler.sendEmptyMessageDelayed(0, delayMillis);
            }
        }
    };

    // The number of degrees to begin the progress bar with.
	int spinAngle = 0;
	boolean spinning = false;

	// Other
	private String text = "";
	private String[] textLines = new String[0] ;


	@SuppressLint("Recycle") public ProgressWheel(Context context, AttributeSet attrs){
		super(context, attrs);

		// Get the attributes from the XML file.
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		readAttributes(array);
		array.recycle();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Bounds must be computed before the paints and the first draw; the layout width and
		// height are taken as pixel sizes.
		computeBounds();
		initPaints();
		invalidate();
	}
	
	private void initPaints(){
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
	}
	
	// Padding is read through super because this class overrides the padding getters to return its
	// own fields.
	private void computeBounds() {
		// Get paddings values
		paddingTop = super.getPaddingTop();
		paddingBottom = super.getPaddingBottom();
		paddingLeft = super.getPaddingLeft();
		paddingRight = super.getPaddingRight();

		// Create the outer rectangle
		outerBounds = new RectF(paddingLeft,paddingTop,
				this.getLayoutParams().width-paddingRight, 
				this.getLayoutParams().height-paddingBottom);
		
		// Create the bar bounds rectangle
		barBounds = new RectF(paddingLeft+barWidth, 
				paddingTop+barWidth, 
				this.getLayoutParams().width - paddingRight-barWidth, 
				this.getLayoutParams().height - paddingBottom-barWidth);
		
		// E.g. width 200, paddingRight 5 and barWidth 20 give wheelRadius (200-5-20)/2 = 87 and
		// circleRadius 87-20+1 = 68.
		wheelRadius = (getLayoutParams().width - paddingRight-barWidth) / 2;
		circleRadius = wheelRadius-barWidth+1;
	}

	/**
	 * Read all the attributes from an XML file.
	 * @param array The attributes to be read.
	 */
	private void readAttributes (TypedArray array) {

		// Sizes (with defaults)
		barWidth = (int)array.getDimension(R.styleable.ProgressWheel_barWidth, barWidth);
		rimWidth = (int)array.getDimension(R.styleable.ProgressWheel_rimWidth, rimWidth);
		spinSpeed = (int)array.getDimension(R.styleable.ProgressWheel_spinSpeed, spinSpeed);
		
		// Animation speed (with defaults)
		delayMillis = array.getInteger(R.styleable.ProgressWheel_delayMillis, delayMillis);
		// A negative delay is clamped to 0, so the spin loop reposts immediately.
		if (delayMillis < 0) {
			delayMillis = 0;
		}

		// Color (with defaults)
		barColor = array.getColor(R.styleable.ProgressWheel_barColor,barColor);
		
		// Length of the bar
		barLength =(int)array.getDimension(R.styleable.ProgressWheel_barLength, barLength);

		// Text properties
		textSize = (int)array.getDimension(R.styleable.ProgressWheel_textSize, textSize);
		textColor = array.getColor(R.styleable.ProgressWheel_textColor, textColor);
		if (array.hasValue(R.styleable.ProgressWheel_text)){
			// Goes through setText so that textLines is split as well.
			setText(array.getString(R.styleable.ProgressWheel_text));
		}

		rimColor = array.getColor(R.styleable.ProgressWheel_rimColor, rimColor);

		circleColor = array.getColor(R.styleable.ProgressWheel_circleColor, circleColor);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draw the rim
		canvas.drawArc(barBounds, 360, 360, false, rimPaint);
		// Draw the bar
		if (spinning) {
			// Canvas angles run clockwise from 3 o'clock, so subtracting 90 puts angle 0 at the
			// top.
			canvas.drawArc(barBounds,spinAngle-90, barLength, false, barPaint);
		} else {
			// E.g. setProgress(90) draws a quarter arc from 12 o'clock to 3 o'clock.
			canvas.drawArc(barBounds,-90, spinAngle, false, barPaint);
		}
		// Draw the circle
		canvas.drawCircle(barBounds.width()/2+barWidth+paddingLeft, 
				barBounds.height()/2+barWidth+paddingTop, circleRadius, circlePaint);
		
		int offsetNum = 0;
		for (String line : textLines){
			// Each line is centred horizontally by subtracting half its width; with 3 lines and
			// textSize 20 the baselines sit at -20, 0 and +20 from the vertical middle.
			float offset = (textPaint.measureText(line)/2);
			canvas.drawText(line, 
					(getWidth()/2)-offset, 
					((getHeight()/2))+textSize*offsetNum-(textLines.length-1)*(textSize/2), 
					textPaint);
			offsetNum++;
		}
	}


	/**
	 * Sets the progress of the wheel in degrees.
	 * @param i The number of degrees out of 360.
	 */
	public void setProgress(int i) {
		// Stops spinning and sends one message, so the handler redraws once and does not post
		// itself again.
		spinning = false;
		spinAngle = i;
		spinHandler.sendEmptyMessage(0);
	}

	/**
	 * Sets the text in the center of the wheel. '\n' can be used to split the text into lines.
	 * @param text The text to be displayed.
	 */
	public void setText (String text) {
		this.text = text;
		// Split on '\n' for onDraw, which draws one line per entry.
		textLines = this.text.split("\n");
	}

	public int getCircleRadius () {
		return circleRadius;
	}

	public void setCircleRadius (int circleRadius) {
		this.circleRadius = circleRadius;
	}

	public int getBarLength () {
		return barLength;
	}

	public void setBarLength (int barLength) {
		this.barLength = barLength;
	}
	public int getBarWidth () {
		return barWidth;
	}

	public void setBarWidth (int barWidth) {
		this.barWidth = barWidth;
	}

	public int getTextSize () {
		return textSize;
	}

	public void setTextSize (int textSize) {
		this.textSize = textSize;
	}

	// Returns the stored field, which computeBounds sets on attach or a setter sets, not the
	// View's own padding.
	@Override
	public int getPaddingTop () {
		return paddingTop;
	}

	public void setPaddingTop (int paddingTop) {
		this.paddingTop = paddingTop;
	}

	@Override
	public int getPaddingBottom () {
		return paddingBottom;
	}

	public void setPaddingBottom (int paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	@Override
	public int getPaddingLeft () {
		return paddingLeft;
	}

	public void setPaddingLeft (int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	@Override
	public int getPaddingRight () {
		return paddingRight;
	}

	public void setPaddingRight (int paddingRight) {
		this.paddingRight = paddingRight;
	}

	public int getBarColor () {
		return barColor;
	}

	public void setBarColor (int barColor) {
		this.barColor = barColor;
	}

	public int getCircleColor () {
		return circleColor;
	}

	public void setCircleColor (int circleColor) {
		this.circleColor = circleColor;
	}

	public int getRimColor () {
		return rimColor;
	}

	public void setRimColor (int rimColor) {
		this.rimColor = rimColor;
	}

	public Shader getRimShader () {
		return rimPaint.getShader();
	}

	// Unlike the colour setters, this is applied straight to rimPaint.
	public void setRimShader (Shader shader) {
		this.rimPaint.setShader(shader);
	}

	public int getTextColor () {
		return textColor;
	}

	public void setTextColor (int textColor) {
		this.textColor = textColor;
	}

	public int getSpinSpeed () {
		return spinSpeed;
	}

	public void setSpinSpeed (int spinSpeed) {
		this.spinSpeed = spinSpeed;
	}

	public int getRimWidth () {
		return rimWidth;
	}

	public void setRimWidth (int rimWidth) {
		this.rimWidth = rimWidth;
	}

	public int getDelayMillis() {
		return delayMillis;
	}

	public void setDelayMillis(int delayMillis) {
		this.delayMillis = delayMillis;
	}

}
