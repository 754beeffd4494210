package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

/**
 * Bar or image gauge. It is always indefinite and never interactive, so only the animation and
 * style paths apply.
 */
public final class GaugeItem extends Content {
	/**
	 * Image mode: the image continously scrolls from the left to the right and then back.
	 */
	private static int SLIDE_STYLE = 1;

	private int value;
	private String valueText;
	private int maxValue;
	private boolean interactive;
	/** Specifies the fill color of this gague. */
	private int fillColor = 0x0ff;
	private boolean hasTrackColor;
	private int trackColor = 0xffffff;
	/** 0 paints a plain bar, any other value a pattern. */
	private int barStyle = 1;
	/** Specifies the gap between the different pattern items. */
	private int patternGap = 6;
	/** Specifies the width of the pattern items. */
	private int patternWidth = 3;
	/** Specifies the color of the pattern. */
	private int patternColor = 0xffffff;
	private Image gaugeImage;
	private boolean buttonMode;
	private int sliderOffset;
	private Image sliderImage;
	private int imageY;
	private Image barImage;
	private boolean indefinite;
	/** Specifies where the animation currently is. */
	private int animationPos;
	/** True when the label should be shown */
	private boolean showLabel = true;
	/** Specifies the color of the label */
	private int labelColor;
	private Font labelFont;
	private int labelWidth;
	/** Specifies the step for the animation of indefinite gauges */
	private int animationStep = 1;
	private int imageMode;
	private boolean animationReverse;
	private Image inactiveImage;
	private boolean titleFlag;
	/** Specifies the position of the label: 0 left, 1 right, 2 centered. */
	private int labelPosition = 0;
	/** The content size, set by initContent. */
	private int width, height;
	

	/**
	 * Creates a new gauge item.
	 * The gauge is always created as an indefinite, continuously running gauge;
	 * the interactive, maxValue and initialValue arguments are not used.
	 * 
	 * @param label the label
	 * @param interactive not used
	 * @param maxValue not used
	 * @param initialValue not used
	 * @param attributes the style attributes for this item.
	 */
	public GaugeItem(String label, boolean interactive, int maxValue, int initialValue, AttributeMap attributes) {
		super( label, 0, 0, attributes );
		this.indefinite = true;
		this.maxValue = 20;
		this.interactive = false;
		// The -1 marker makes applyStyle skip the label attributes. initContent later replaces
		// it with a maximum derived from the width.
		this.maxValue = -1;
		this.indefinite = true;
		setValue( Gauge.CONTINUOUS_RUNNING );
	}
	
	
	/**
	 * Sets the current value of this gauge.
	 * 
	 * @param value the value between 0 and getMaximum(). When this Gauge is of type indefinite, the value has a
	 * different meaning and can be 
	 * CONTINUOUS_RUNNING, INCREMENTAL_UPDATING, CONTINUOUS_IDLE or INCREMENTAL_IDLE. 
	 */
	private void setValue( int value )  {
		if (this.indefinite) {
			// Leaving running mode unregisters from FocusManager. This pairs with the add below
			// and with hideNotify/showNotify.
			if (this.value == Gauge.CONTINUOUS_RUNNING && value != Gauge.CONTINUOUS_RUNNING) {
				FocusManager.remove( this );
			}
			if ( value == Gauge.CONTINUOUS_IDLE ) {
				this.animationPos = 0;
			} else if ( value == Gauge.CONTINUOUS_RUNNING ) {
				// Registers only while shown and only on entry to running mode, so repeating
				// CONTINUOUS_RUNNING never adds twice.
				if (this.shown && this.value != Gauge.CONTINUOUS_RUNNING) {
					FocusManager.add( this );
				}
			} else if ( value == Gauge.INCREMENTAL_IDLE ) {
				this.animationPos = 0;
			} else if ( value == Gauge.INCREMENTAL_UPDATING ) {
				// Each incremental update advances one step and wraps past maxValue. With maxValue
				// 20 the positions run 0..20, then 0.
				this.animationPos++;
				if (this.animationPos > this.maxValue) {
					this.animationPos = 0;
				}
			} else {
				throw new IllegalArgumentException( "Invalid value for indefinite Gauge: " + value );
			}
		} else {
			// Definite gauges clamp to [0, maxValue], so callers may pass out-of-range values.
			if (value < 0) {
				value = 0;
			} else if (value > this.maxValue) {
				value = this.maxValue;
			}
		}
		this.value = value;
		this.valueText = Integer.toString(this.value);
		// Only the text gets the sign; the value is not scaled. Value 45 shows "45%".
		if (this.titleFlag) {
			this.valueText += '%';
		}
		// Images are rebuilt only without a pointer listener and while paintable. An indefinite
		// gauge redraws its pattern on every update.
		if (this.pointerListener == null && isPaintable()) {
			if (this.indefinite) {
				buildPatternImage();
			} else if (this.gaugeImage == null && this.barStyle != 0) {
				buildFillImage();
			}
		}
		if (this.shown) {
			requestRepaint();
		}
	}
	
	/**
	 * Builds the image for this gauge
	 */
	private void buildFillImage() {
		// Integer percent first. Value 7 of 20 gives 35, and a 200 px bar then fills 70 px.
		int percent = this.value*100 / this.maxValue;
		int width = percent * ( this.width - this.labelWidth ) / 100;
		// Image.createImage rejects a zero width, so an empty gauge still gets a 1 px image.
		if ( width == 0 ) {
			width = 1;
		}
		this.barImage = Image.createImage( width, this.height );
		Graphics g = this.barImage.getGraphics();
		if (this.gaugeImage != null) {
			int gaugeImageWidth = this.gaugeImage.getWidth();
			for (int i = 0; i < width; i += gaugeImageWidth) {
				g.drawImage( this.gaugeImage, i, 0, Graphics.LEFT | Graphics.TOP );
			}
		} else if (this.barStyle == 1) {
			// draw pattern:
			g.setColor( this.fillColor );
			g.fillRect( 0, 0, width, this.height );
			g.setColor( this.patternColor );
			// Stripes start one gap in and repeat every width+gap. Gap 6 and width 3 put stripes
			// at 6, 15, 24.
			for (int i = this.patternGap; i < width; i += this.patternWidth + this.patternGap) {
				g.fillRect( i, 0 , this.patternWidth, this.height );
			}
		} else {
			// draw solid fill:
			g.setColor( this.fillColor );
			g.fillRect( 0, 0, width, this.height );
		}
	}


	/**
	 * Builds the pattern image for indefinite Gauges.
	 */
	private void buildPatternImage()
	{
		// Draws into the existing barImage, so initContent must have created it first.
		Graphics g = this.barImage.getGraphics();
		if ( this.value == Gauge.CONTINUOUS_IDLE ||  this.value == Gauge.INCREMENTAL_IDLE ) {
			//paint blank with pattern color
			g.setColor( this.patternColor );
			g.fillRect( 0, 0, this.width, this.height );
		}else if ( this.value == Gauge.CONTINUOUS_RUNNING ) {
			// move the pattern over a few steps:
			g.setColor( this.fillColor );
			g.fillRect(0, 0, this.width, this.height );
			g.setColor( this.patternColor );
			// Starts one period left of animationPos so the partly hidden stripe covers the left
			// edge. Position 4 with period 9 gives -5, 4, 13.
			for (int i = this.animationPos - (this.patternGap + this.patternWidth); i < this.width; i += this.patternWidth + this.patternGap) {
				g.fillRect( i, 0, this.patternWidth, this.height );
			}
		} else {
			// Incremental mode: fill blocks gap-wide, one per period, up to animationPos as a
			// share of maxValue.
			int percent = this.animationPos * 100 / this.maxValue;
			int width = percent * this.width / 100;
			// in any other case work with a fixed color:
			g.setColor( this.patternColor );
			g.fillRect( 0, 0, this.width, this.height );
			g.setColor( this.fillColor );
			for (int i = 0; i < width; i += this.patternWidth + this.patternGap) {
				g.fillRect( i, 0 , this.patternGap, this.height );
			}
		}
	}
	
	/**
	 * Retrieves the value of this gauge.
	 * 
	 * @return the value between 0 and getMaximum(). When this Gauge is of type indefinite, the value has a 
	 * different meaning and can be Gauge.CONTINUOUS_RUNNING, Gauge.INCREMENTAL_UPDATING, Gauge.CONTINUOUS_IDLE or Gauge.INCREMENTAL_IDLE. 
	 */
	public final int getValue() {
		return this.value;
	}

	/**
	 * Retrieves the maximum value of this gauge.
	 * 
	 * @return the maximum value or Gauge.INDEFINITE
	 */
	public final int getMaxValue() {
		return this.maxValue;
	}
	
	/**
	 * Paints the gauge.
	 * 
	 * @param x horizontal start position of this item
	 * @param y vertical start position of this item
	 * @param leftBorder the left border
	 * @param rightBorder the right border
	 * @param g the Graphics on which this gauge should display itself.
	 */
	public final void paintContent( int x, int y, int leftBorder, int rightBorder, Graphics g ) 
	{
		// A left label is drawn first and shifts the bar right by labelWidth.
		if (this.showLabel && this.labelPosition == 0) {
			g.setFont( this.labelFont );
			g.setColor( this.labelColor );
			g.drawString( this.valueText, x,y, Graphics.LEFT | Graphics.TOP );
			x += this.labelWidth;
		}
		// first draw background image:
		if (this.inactiveImage != null) {
			// The background goes first so the fill is painted over it.
			g.drawImage( this.inactiveImage, x, y + this.imageY, Graphics.LEFT | Graphics.TOP );
		}
		if ( this.indefinite ) {			
			if (this.gaugeImage != null) {
				// draw gauge image (animation)
				g.drawImage( this.gaugeImage, x + this.animationPos, y + this.imageY, Graphics.LEFT | Graphics.TOP );				
			} else if (this.barImage != null) {
				// draw the pattern creating the animation:
				g.drawImage( this.barImage, x, y + this.imageY, Graphics.LEFT | Graphics.TOP );
			}
		} else {
			// draw fill status for non-indefinitive gauges:
			if (this.gaugeImage != null) {
				// Value 0 draws nothing, except in button mode where the button sits at the start.
				if (this.value != 0 || this.buttonMode) {
					if (this.sliderImage != null) {
						g.drawImage( this.sliderImage, x, y + this.height /2, Graphics.LEFT | Graphics.VCENTER );					
					}
					if ( this.buttonMode ) {
						// The button travels sliderOffset pixels across the full range. Offset 100
						// at 5 of 20 gives 25.
						int xOffset = (this.sliderOffset * this.value / this.maxValue);
						g.drawImage( this.gaugeImage, x + xOffset, y + this.imageY, Graphics.LEFT | Graphics.TOP );					
					} else {
						// Reveals a proportional slice of the image. A 120 px image at 5 of 20
						// shows 30 px.
						int width = this.gaugeImage.getWidth() * this.value / this.maxValue;
						// clipRect only narrows the clip, so the old clip is saved and restored
						// afterwards.
						int clipX = g.getClipX();
						int clipY = g.getClipY();
						int clipWidth = g.getClipWidth();
						int clipHeight = g.getClipHeight();
						g.clipRect( x, clipY, width, clipHeight );
						g.drawImage( this.gaugeImage, x, y + this.imageY, Graphics.LEFT | Graphics.TOP );
						g.setClip( clipX, clipY, clipWidth, clipHeight );
					}
				}
			} else if (this.barStyle == 0) {
				int realWidth = this.width;
				if (this.hasTrackColor) {
					g.setColor( this.trackColor );
					g.fillRect(x, y, this.width, this.height);
				}
				// A centered label overlays the bar; left and right labels take space from it.
				if (this.showLabel && this.labelPosition != 2) {
					realWidth -= this.labelWidth;
				}
				int width = realWidth * this.value / this.maxValue;
				g.setColor( this.fillColor );
				// The extra pixel keeps value 0 visible as a 1 px bar.
				g.fillRect(x, y, width + 1, this.height ); // include a small nice border...
			} else {
				g.drawImage( this.barImage, x, y, Graphics.LEFT | Graphics.TOP );
			}
		}
		
		if (this.showLabel) {
			if (this.labelPosition == 1) {
				g.setFont( this.labelFont );
				g.setColor( this.labelColor );
				g.drawString( this.valueText, rightBorder, y, Graphics.RIGHT | Graphics.TOP );
			} else if (this.labelPosition == 2) {
				g.setFont( this.labelFont );
				g.setColor( this.labelColor );
				g.drawString( this.valueText, leftBorder + ((rightBorder - leftBorder) >> 1), y, Graphics.HCENTER | Graphics.TOP );
			} 
		}
	}

	/**
	 * Computes this item layout properties.
	 * 
	 * @param maximumContentWidth the width used when the item is neither full width nor shrinked
	 * @param maximumItemWidth the maximum width of this item
	 * @param contentHeight not used
	 */
	protected final void initContent( int maximumContentWidth, int maximumItemWidth, int contentHeight )
	{
		this.labelWidth = 0;
		int labelHeight = 0;
		// Indefinite gauges never show a value label.
		if (this.indefinite) {
			this.showLabel = false;
		}
		// determine label size:
		if (this.showLabel) {
			if (this.labelFont == null) {
				this.labelFont = Font.getDefaultFont();
			}
			labelHeight = this.labelFont.getHeight();
			// Measured from maxValue so the width stays fixed as the value changes. Max 100
			// reserves the width of "100" plus padding.
			this.labelWidth = this.labelFont.stringWidth( "" + this.maxValue ) + this.padding;
		}

		// interpret height:
		if (this.prefHeight > 0) {
			this.height = this.prefHeight;
			if (this.gaugeImage != null) {
				int imageHeight = this.gaugeImage.getHeight();
				if ( (this.layoutFlags & Item.LAYOUT_BOTTOM) == Item.LAYOUT_BOTTOM ) {
					this.imageY = prefHeight - imageHeight;
				} else if ( (this.layoutFlags & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER ) {
					this.imageY = ((prefHeight - imageHeight) / 2);
				}
			}
		} else if (this.gaugeImage != null) {
			this.height = this.gaugeImage.getHeight();
		} else {
			this.height = 10;
		}
		// The gauge is never shorter than the label font.
		if (this.height < labelHeight) {
			this.height = labelHeight;
		}
		
		// interpret width:
		if (this.gaugeImage != null && !this.indefinite && this.prefWidth == 0) {
			if (this.buttonMode) {				
				if (this.sliderImage != null) {
					this.width = this.sliderImage.getWidth() + this.labelWidth;
					// The button's travel range. A 120 px slider and a 20 px button give 100.
					this.sliderOffset = this.sliderImage.getWidth() - this.gaugeImage.getWidth();
				} else {		
					if (this.prefWidth > 0) {
						this.width = this.prefWidth + this.labelWidth;
					} else if (this.fullWidth) {
						this.width = maximumItemWidth;
					} else {
						this.width = maximumContentWidth;
					}
					this.sliderOffset = this.width - (this.labelWidth + this.gaugeImage.getWidth() );
				}
			} else {
				this.width = this.gaugeImage.getWidth() + this.labelWidth;
			}
		} else {
			if (this.prefWidth > 0) {
				this.width = this.prefWidth + this.labelWidth;
			} else if (this.fullWidth) {
				this.width = maximumItemWidth;
			} else {
				if ((this.layoutFlags & Item.LAYOUT_SHRINK) == Item.LAYOUT_SHRINK) {
					// Shrunk gauges take a third of the item width, at least 10 px.
					this.width = Math.max( maximumItemWidth/3, 10 );
				} else {
					this.width = maximumContentWidth;
				}
			}
		}

		if (this.indefinite) {
			if (this.gaugeImage != null) {
				if ( this.value != Gauge.CONTINUOUS_IDLE && this.value != Gauge.CONTINUOUS_RUNNING ) {
					// calculate maxValue for incremental indefinite:
					this.maxValue = this.width / this.gaugeImage.getWidth();
				} else {
					this.maxValue = this.width;
				}
			} else {
				this.maxValue = 20;
			}
			int barWidth = this.width - this.labelWidth;
			int barHeight = this.height;
			// Image.createImage rejects non-positive sizes, so this fails earlier with the item
			// width in the message.
			if (barWidth <= 0 || barHeight <= 0) {
				throw new IllegalArgumentException("invalid lineWidth for gauge: " + maximumItemWidth );
			}
			// Reallocated on every layout so the pattern matches the new size.
			this.barImage = Image.createImage( barWidth, barHeight );
			buildPatternImage();
		} else {
			if (this.gaugeImage == null && this.barStyle != 0) {
				buildFillImage();
			}
		}
		this.contentWidth = this.width;
		this.contentHeight = this.height;
	}
	
	@Override
	protected final String getTypeName() {
		return "gauge";
	}
		
	@Override
	public final void applyStyle(AttributeMap attributes ) 
	{
		super.applyStyle( attributes );
		Integer colorInt;
		// bar style
		if ( (colorInt = attributes.getInt( 21 )) != null ) {
			if ( colorInt.intValue() == 0 )
			{
				this.barStyle = 1;	
			} else {
				this.barStyle = 0;
			}			
		}
		String imageUrl;
		// On a load failure the error is logged and the previous image is kept.
		if ( (imageUrl = attributes.getString( 17 )) != null  ) {
			try 
			{
				this.gaugeImage = ItemConstants.loadImage(imageUrl, false );
			} catch (IOException e) {
				Logger.log("error", "de.enough.polish.ui.Gauge", 959, "unable to load gauge-image [" + imageUrl + "]: ", e);
			}
		}
		if ( (imageUrl = attributes.getString( 131 )) != null  ) {
			try 
			{
				this.inactiveImage = ItemConstants.loadImage(imageUrl, false );
			} catch (IOException e) {
				Logger.log("error", "de.enough.polish.ui.Gauge", 970, "unable to load gauge-inactive-image [" + imageUrl + "]: ", e);
			}
		}
		// Label attributes are skipped while maxValue is -1, as the constructor sets it.
		if (this.maxValue != -1)
		{
			Boolean booleanValue;
			// show label
			if( (booleanValue = attributes.getBoolean( 25 )) != null )
			{
				this.showLabel = booleanValue;
			}
			if (attributes.getFont() != null) 
			{
				this.labelFont = attributes.getFont();
			}
			// Overwritten on every call, even when the style gives no color.
			this.labelColor = attributes.getColor();
			// label position
			if ((colorInt = attributes.getInt( 26 )) != null) {
				this.labelPosition = colorInt.intValue();
			}
		}
		// image mode
		if ((colorInt = attributes.getInt( 130 )) != null) {
			this.imageMode = colorInt.intValue();
		}
		String strValue;
		// Applied after attribute 17, so a button image replaces the gauge image and switches to
		// button mode.
		if ( (strValue = attributes.getString( 151 )) != null  ) {
			try 
			{
				this.gaugeImage = ItemConstants.loadImage(strValue, false );
				this.buttonMode = true;
			} catch (IOException e) {
				Logger.log("error", "de.enough.polish.ui.Gauge", 1006, "unable to load gauge-button-image [" + strValue + "]: ", e);
			}
		}
		if ( (strValue = attributes.getString( 152 )) != null  ) {
			try 
			{
				this.sliderImage = ItemConstants.loadImage(strValue, false );
			} catch (IOException e) {
				Logger.log("error", "de.enough.polish.ui.Gauge", 1017, "unable to load gauge-slider-image [" + strValue + "]: ", e);
			}
		}
		Boolean extBoolean;
		// show the value as percentage
		if ( (extBoolean = attributes.getBoolean( 252 )) != null ) {
			this.titleFlag = extBoolean.booleanValue();
		}
	}

	public final void applyStyleExtras(AttributeMap attributes, boolean isArgetChange ) {
		super.applyStyleExtras(attributes, isArgetChange);
		Integer integer;
		// fill color
		if ( (integer = attributes.getInt( 18 )) != null ) {
			this.fillColor = integer.intValue();
		}
		// track color
		if ( (integer = attributes.getInt( 353 )) != null ) {
			this.trackColor = integer.intValue();
			this.hasTrackColor = true;
		}
		// preferred width
		if ( (integer = attributes.getInt( 19 )) != null  ) {
			this.prefWidth = integer.intValue();
		}
		// preferred height
		if ( (integer = attributes.getInt( 20 )) != null  ) {
			this.prefHeight = integer.intValue();
		}
		// pattern color
		if ( (integer = attributes.getInt( 22 )) != null  ) {
			this.patternColor = integer.intValue();
		}
		// pattern width
		if ( (integer = attributes.getInt( 23 )) != null  ) {
			this.patternWidth = integer.intValue();
		}
		// pattern gap
		if ( (integer = attributes.getInt( 24 )) != null  ) {
			this.patternGap = integer.intValue();
		}
		// animation step
		if ( (integer = attributes.getInt( 129 )) != null  ) {
			this.animationStep = integer.intValue();
		}
	}

	protected final boolean handleKeyPressed(int keyCode, int gameAction) {
		// Keys are left unconsumed unless the gauge is interactive.
		if (!this.interactive) {
			return false;
		}
		if (gameAction == Canvas.RIGHT) {
			if (this.value < this.maxValue) {
				// The key is consumed even at a bound; setValue clamps the incremented value.
				setValue( ++this.value );
				repaint();
			}
			return true;
		}
		if (gameAction == Canvas.LEFT) {
			if (this.value > 0) {
				setValue( --this.value );
				repaint();
			}
			return true;
		}
		return false;
	}
	
	protected final boolean handlePointerPressed(int x, int y) 
	{
		if ( this.indefinite || !this.interactive || !containsPoint( x, y )) {
			return super.handlePointerPressed(x, y);
		}
		// the gauge is interactive and the x/y position is within this item:
		if (this.pointerListener != null && this.pointerListener.onPointerPressed(x, y)) {
			return true;
		}
		
		int labelWidth = this.width;
		if (this.showLabel && this.labelPosition == 0) {
			x -= this.labelWidth;
			labelWidth -= this.labelWidth;
		}
		// Adds half a step, bar/(2*max), so the division below rounds to the nearest value. A 200
		// px bar with max 20 adds 5.
		int xPos = x - (this.anchorX - labelWidth / (this.maxValue << 1));
		int newValue = (xPos * this.maxValue) / labelWidth;
		if (newValue != this.value) {
			setValue( newValue );
			repaint();
		}
		return true;
	}
	
	protected final boolean handlePointerDragged(int x, int y) 
	{
		if ( this.indefinite || !this.interactive || !containsPoint( x, y ) ) {
			return super.handlePointerDragged(x, y);
		}
		if (this.pointerListener != null && this.pointerListener.onPointerDragged(x, y)) {
			return true;
		}
		
		int labelWidth = this.width;
		if (this.showLabel && this.labelPosition == 0) {
			x -= this.labelWidth;
			labelWidth -= this.labelWidth;
		}
		int xPos = x - (this.anchorX - labelWidth / (this.maxValue << 1));
		int newValue = (xPos * this.maxValue) / labelWidth;
		if (newValue != this.value) {
			setValue( newValue );
			repaint();
		}
		return true;
	}
	
	public final boolean animate() 
	{		
		boolean animated = super.animate();
		
		// With a pointer listener the gauge runs no animation of its own.
		if ( this.pointerListener != null ) {
			return animated;
		}
		
		if (this.indefinite && this.value == Gauge.CONTINUOUS_RUNNING && this.isPaintable()) {
			// Slide mode bounces between 0 and width minus image width: 0..160 for a 200 px bar
			// and a 40 px image.
			if (this.gaugeImage != null && this.imageMode == SLIDE_STYLE) {
				if (this.animationReverse) {
					this.animationPos -= this.animationStep;
					if ( this.animationPos <= 0 ) {
						this.animationPos = 0;
						this.animationReverse = false;
					}					
				} else {
					this.animationPos += this.animationStep;
					if ( this.animationPos >= this.width - this.gaugeImage.getWidth() ) {
						this.animationPos = this.width - this.gaugeImage.getWidth();						
						this.animationReverse = true;
					}
				}
				return true;
			} else {
				this.animationPos += this.animationStep;
				if (this.gaugeImage == null) {
					// it's a pattern image, moving the pattern's position is enough
					if (this.animationPos > this.patternGap + this.patternWidth) {
						this.animationPos = 0;
					}
					buildPatternImage();
				} else {
					if ( this.animationPos > this.maxValue ) {
						// Restarts fully off the left edge so the image slides in again.
						this.animationPos =	-this.gaugeImage.getWidth();
					}
				}
				return true;
			}
		}		
		return animated;
	}
	
	protected final void hideNotify() {

		super.hideNotify();
		// Mirrors showNotify so FocusManager registrations stay balanced.
		if (this.indefinite && this.value == Gauge.CONTINUOUS_RUNNING) {
			FocusManager.remove( this );
		}
		this.shown = false;
	}


	protected final void showNotify() {

		super.showNotify();
		// The shown flag is set after this call; setValue checks it for later changes.
		if (this.indefinite && this.value == Gauge.CONTINUOUS_RUNNING) {
			FocusManager.add( this );
		}
		this.shown = true;
	}
}
