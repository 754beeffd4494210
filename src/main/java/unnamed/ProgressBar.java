package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Displays a progress bar.
 */
public final class ProgressBar extends BaseItem {
	private int minimum = 0, maximum = 100;
	public int progress = 0;

	
	  /**
     * Sets the current progress value.
     * Make sure that the new progress is between the defined minimum and maximum value.
     * 
     * @param progress the current progress
     */
    public void setProgress( int progress ) {
        this.progress = progress;
        requestRepaint();
    }


	protected final int computeContentWidth(int availWidth) {
		return 50;
	}


	protected final int computeContentHeight(int availHeight) {
		return 50;
	}


	protected final void paintContent(Graphics g, int width) {
		// Double arithmetic keeps the fraction before truncating. For example, progress 50 out of
		// 0..100 with itemWidth 200 gives w = 100 and letter = 50.
		int w = (int) ((double) itemWidth * (progress - minimum) / (maximum - minimum));
        int letter = (int) (100.0 * (progress - minimum) / (maximum - minimum));
        // Only exactly 100 percent uses the fixed completion colour. Anything else uses style
        // property 18.
        if(letter == 100) {
        	g.setColor( 0x97EB6C );
        	g.fillRect( 1, 1, w - 4, this.itemHeight - 9);   
        } else {
        	g.setColor(style.getIntProperty(18));
            g.fillRect( 1, 1, w - 4, this.itemHeight - 9);          
        }
            
		
	}


	public ProgressBar(String label,  int minimum, int maximum,
			AttributeMap style) {
		super(label, style);
		this.minimum = minimum;
		this.maximum = maximum;
	}
	

}
