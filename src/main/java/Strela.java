/*
 * A projectile turtle that copies its weapon type, size, damage, heading and position from the
 * firing Lod when it is created. Its speed is twice the shooter's speed, or 2 when that result is
 * not positive. The time field counts down through decTime and clears je once it passes zero.
 */
import java.awt.Color;

import sk.upjs.jpaz2.ImageTurtleShape;
import sk.upjs.jpaz2.Turtle;

public class Strela extends Turtle {
    private int time=150;
    
	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
    
    /**
     * Starting from 150, je turns false on the 151st call, when time reaches -1.
     */
    public void decTime(){
    	time--;
    	if (time<0)this.je=false;
    }
    protected double speed=0;
	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public int getTyp() {
		return typ;
	}

	public void setTyp(int typ) {
		this.typ = typ;
	}

	public int getKto() {
		return kto;
	}

	public void setKto(int kto) {
		this.kto = kto;
	}
	protected int typ=0;
    protected boolean je=false;
    public boolean isJe() {
		return je;
	}

	public void setJe(boolean je) {
		this.je = je;
	}

	protected int kto=0;
    protected int velkost=0;
    protected Lod ktoRef;
    private int sila;
    
	public int getVelkost() {
		return velkost;
	}

	protected Lod getKtoRef() {
		return ktoRef;
	}

	protected void setKtoRef(Lod ktoRef) {
		this.ktoRef = ktoRef;
	}

	public void setVelkost(int velkost) {
		this.velkost = velkost;
	}
 
	
	public int getSila() {
		return sila;
	}
	public void setSila(int sila) {
		this.sila = sila;
	}
	private int otocObrazok=0;
	public void setOtocObrazok(int otocObrazok) {
		this.otocObrazok = otocObrazok;
	}
	public int getOtocObrazok() {
		return otocObrazok;
	}
	public Strela(Lod ktoRef){
    	setJe(true);
    	this.setKtoRef(ktoRef);
    	this.setTyp(ktoRef.getCoStriela());
    	this.setVelkost(ktoRef.getVelkostCoStriela());
    	// A ship moving backward at speed -1 would give -2, so the check below uses speed 2
    	// instead.
    	setSpeed(ktoRef.getSpeed()*2);
    	if (speed<=0) this.setSpeed(2);
		setDirection(ktoRef.getDirection());
		setPosition(ktoRef.getX(),ktoRef.getY());
		this.setSila(ktoRef.getSila());
		 if(typ==1)setShape(new ImageTurtleShape("/images/rocket.png"));
		  if(typ==2)setShape(new ImageTurtleShape("/images/bullet2.png"));
		  if(typ==3)  { 
			  setShape(new ImageTurtleShape("/images/spinne.gif"));
			  setOtocObrazok(-90);
		  }
		  // A typ 4 shot is 15 larger, drawn in blue, and lives 1500 to 2499 ticks, because
		  // (int)(random × 1000) lies between 0 and 999.
		  if(typ==4)  {this.setVelkost(this.getVelkost()+15); this.setPenColor(new Color(0, 0, 255));setShape(new ImageTurtleShape("/images/cometa.gif"));setOtocObrazok(110);setTime(1500+(int)(Math.random()*1000));}
    
    }
	public String toString(){
		return je+" "+ktoRef;
	}
}
