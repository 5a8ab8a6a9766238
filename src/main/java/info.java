/*
 * A small pane that draws text each tick. One form shows a player's life, experience and level
 * over a button image, and the other shows a fixed green message. The constructor used sets typ,
 * and onTick checks typ to decide what to print. Both forms use a hidden painter turtle for text
 * and a second turtle that stamps its shape as the background.
 */
import java.awt.Color;
import java.awt.Font;

import sk.upjs.jpaz2.ImageTurtleShape;
import sk.upjs.jpaz2.Pane;
import sk.upjs.jpaz2.Turtle;

public class info extends Pane {
	private String hlaska;
	private int typ=0;
	private Turtle painter;
	private Turtle backgroundPainter;
	private Lod hrac;
    /**
     * Sets up a 120 by 40 transparent panel that shows the stats of the given ship.
     */
    public info(Lod hrac){
    	typ=1;
    	this.hrac=hrac;
    	resize(120, 40);
    	setTransparentBackground (true);
    	setBorderWidth(0);
    	painter = new Turtle();
		add(painter);
		painter.setFont(new Font("Serif", Font.BOLD, 15));
		painter.setPosition(5,15);
		painter.setDirection(90);
		painter.setVisible(false);
		 backgroundPainter = new Turtle();
			add(backgroundPainter);
			backgroundPainter.center();
			backgroundPainter.setShape(new ImageTurtleShape("/images/buton.png"));
			backgroundPainter.setVisible(false);
    }
    public info( String hlaska ){
    	this.hlaska=hlaska;
        typ=2;
    	resize(600, 40);
    	setTransparentBackground (true);
    	setBorderWidth(0);
   
    	painter = new Turtle();
		add(painter);
		painter.setFont(new Font("Serif", Font.BOLD, 15));
		painter.setFillColor(Color.green);
		painter.setPenColor(Color.green);
		painter.setPosition(5,15);
		painter.setDirection(90);
		painter.setVisible(false);
		 backgroundPainter = new Turtle();
			add(backgroundPainter);
    }
    @Override
    public void setTickPeriod(long tickPeriod){
    	super.setTickPeriod(tickPeriod);
    }
    /**
     * The typ value chosen by the constructor decides the content: 2 prints the fixed message, 1
     * prints the player's stats. The first constructor draws the background turtle's image, while
     * the second leaves that turtle with its default shape.
     */
    protected void onTick(){
    	// The background is stamped before the text so the text is drawn on top of it.
    	backgroundPainter.stamp();
    
    	if (typ==2)painter.print(hlaska);
    	if (typ==1){
    		// At life 0 or below, "Game Over" is printed at the painter's current position, which
    		// is wherever the last stats print left it.
    		if (hrac.getLife()>0){
    		painter.setPosition(5, 15);
    	    painter. print("Life:"+hrac.getLife());
    	    painter.setPosition(5, 30);
    	    painter. print("Exp:"+hrac.getExp()+"  lvl:"+hrac.getLvl());}
    	    else painter.print("Game Over");
    	}
    	
  
    }
}
