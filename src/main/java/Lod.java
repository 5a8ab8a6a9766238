/*
 * Holds the state of one ship turtle: life, experience, level, speed, turn rate, weapon type
 * (coStriela), damage (sila), fire rate and several links to other Lod objects. The constructor
 * chooses shape and stats from typ. setExp checks experience thresholds and calls setLvlup, which
 * raises life, weapon type and damage, and at level 3 reshapes the ships held in obraz. setSpeed
 * and setOtoc stop speed and turn from growing past a limit but always allow them to shrink.
 */
import java.awt.Color;

import sk.upjs.jpaz2.Turtle;

public class Lod extends Turtle{
    /**
     * Stays null unless setObraz is called. When it is set, setLvlup expects at least two
     * elements.
     */
    private Lod[] obraz=null;
	protected Lod[] getObraz() {
		return obraz;
	}

	protected void setObraz(Lod[] obraz) {
		this.obraz = obraz;
	}
    private int hr=0;
    public void setHr(int hr){
    	this.hr=hr;
    }
    public int getHr(){
    	return hr;
    }
    /**
     * Adds kolko degrees to the current heading, for example 90 plus 15 gives 105.
     */
    public void setotochraca(int kolko){
    	this.setDirection(this.getDirection()+kolko);
    }
    private String name="player"+this;
    @Override
    public void setName(String name){
    	super.setName(name);
    }
    @Override
    public String getName( ){
    	return super.getName();
    }
    private int lvl=1;
    /**
     * Level 3 changes the shapes of obraz[0] and obraz[1] on a ship that has them (the players);
     * a ship with no obraz, such as a bot, keeps its shapes. A hr value other than 0 or 1 changes
     * no shape.
     */
    public void setLvlup(shapes obr){
    	// Each level from 2 to 4 adds 20 life and 1 to coStriela. Levels 2 and 3 add 1 damage and
    	// level 4 adds 2. Calls past level 4 only raise lvl.
    	lvl+=1;
    	if (lvl==2) {life+=20; this.setCoStriela(this.getCoStriela()+1);this.setSila(this.getSila()+1);}
    	if (lvl==3) {life+=20; this.setCoStriela(this.getCoStriela()+1);this.setSila(this.getSila()+1);
        if (hr==0 && obraz!=null) {this.obraz[1].setShape(obr.getShip0a());this.obraz[0].setShape(obr.getShip0a());}
        if (hr==1 && obraz!=null){
        	this.setShape(obr.getShip0b());this.obraz[1].setShape(obr.getShip0b());this.obraz[0].setShape(obr.getShip0b());
        }
    	
    	}
    	if (lvl==4) {life+=20; this.setCoStriela(this.getCoStriela()+1);this.setSila(this.getSila()+2);}
    	
    }
    public int getLvl(){
    	return lvl;
    }
    protected int getExp() {
		return exp;
	}

	/**
	 * Each test checks lvl after the previous test may have raised it, so one jump can give
	 * several levels. For example, exp going from 1 to 130 at level 1 runs setLvlup three times,
	 * ending at level 4. A value of exactly 20, 50 or 120 does not pass its threshold.
	 */
	protected void setExp(int exp,shapes obr) {
		this.exp = exp;
		if (exp>20 && lvl<2) this.setLvlup(obr);
		if (exp>50 && lvl<3) this.setLvlup(obr);
		if (exp>120 && lvl<4) this.setLvlup(obr);
	}

	private int exp=1;
    private int typ = 0;

    public void setTyp(int typ) {
        this.typ = typ;
    }

    public int getTyp() {
        return typ;
    }
    protected boolean jeZivyHrac=true;
    protected boolean isJeZivyHrac() {
		return jeZivyHrac;
	}
	protected void setJeZivyHrac(boolean jeZivyHrac) {
		this.jeZivyHrac = jeZivyHrac;
	}
	protected double x2=0,y2=0;
    protected	Lod obrazom;
    protected Lod jejObraz1,jejObraz0;
    protected void setXY2(double x,double y ){
    	this.x2=x;
    	this.y2=y;
    }
	protected double getX2() {
		return x2;
	}
	protected void setX2(double x2) {
		this.x2 = x2;
	}
	protected double getY2() {
		return y2;
	}
	protected void setY2(double y2) {
		this.y2 = y2;
	}
	protected void setObrazom(Lod obrazom) {
   	this.obrazom=obrazom;	
    }
	protected Lod getObrazom() {
		return obrazom;
	}
    protected Lod getJejObraz1() {
		return jejObraz1;
	}
	protected void setJejObraz1(Lod jejObraz1) {
		this.jejObraz1 = jejObraz1;
	}
	protected Lod getJejObraz0() {
		return jejObraz0;
	}
	protected void setJejObraz0(Lod jejObraz0) {
		this.jejObraz0 = jejObraz0;
	}
	private int hrac=0;
    
    protected int getHrac() {
		return hrac;
	}
	protected void setHrac(int hrac) {
		this.hrac = hrac;
	}
	private boolean je=false;
	public boolean isJe() {
		return je;
	}
	public void setJe(boolean je) {
		this.je = je;
	}
    private int coStlacil=0;
    public   int getCoStlacil(){
    	return coStlacil;
    }
    public void setCoStlacil(int co){
    	this.coStlacil=co;
    }

   private double speed=0;
   public double getSpeed(){
	  return speed;   
   	}
   private int maxSpeed=4;
   public void setMaxSpeed(int maxSpeed) {
	this.maxSpeed = maxSpeed;
   }
   public int getMaxSpeed() {
	return maxSpeed;
   }
   /**
    * A change is accepted while |speed| is below maxSpeed, or when it does not increase |speed|.
    * With maxSpeed 4, speed 4 plus 1 is rejected and speed 4 minus 1 gives 3. Speed 3.5 plus 1
    * passes the test and gives 4.5, so the limit can be overshot by one step.
    */
   public void setSpeed(double co){
	  if (Math.abs(speed)<maxSpeed || Math.abs(speed+co)<=Math.abs(speed))speed+=co;
   }
   private double Otoc=0;
   public double getOtoc() {
	
	return Otoc;
}
    protected void setOtoc(int co) {
	// Uses the same rule as setSpeed with a fixed limit of 5: a change is taken while |Otoc| is
	// below 5, or when it does not increase |Otoc|.
	if (Math.abs(Otoc)<5 ||Math.abs(Otoc+co)<=Math.abs(Otoc))Otoc+=co;
	}
 protected void setotocnula(){
	 Otoc=0;
 }
   private int velkost=0;
   public int getVelkost() {
	return velkost;
  }
   private int life=20;
   public void setLife(int life) {
       this.life = life;
   }

   public int getLife() {
                return life;
   } 
   public double botturn=0;
	public void setBotturn(int botturn){
		this.botturn=botturn;
	}
	public double getBotturn(){
		return botturn;
	}
	private int sila=0;
	public void setSila(int sila) {
		this.sila = sila;
	}
	public int getSila() {
		return sila;
	}
	public void setOtocE(double co){

 	    // Replaces the turn outright, but only while |Otoc| is below 10.
 	    if (Math.abs(Otoc)<10) Otoc=co;
   }
	/**
	 * Picks stats by typ. For typ 0 and 1, obr is set to 1 and then overwritten to 3 and 2. Any
	 * typ not listed keeps the field defaults: life 20, velkost 0, fire rate 0 and the default
	 * shape.
	 */
	public Lod(int typ,shapes obrazky){
        setObr(obr);
        setJe(true);
        this.setTyp(typ);
        this.setPenColor(Color.red);
        if (typ==0) {this.velkost=20;life=0;botturn=4;setShape(obrazky.getShip0());this.setObr(1);this.setFireRate(0.01);this.setSila(1);}
        if (typ==1) {this.velkost=20;life=5;botturn=4;setShape(obrazky.getShip1());this.setObr(1);this.setFireRate(0.01);this.setSila(1);}
        if (typ==1) {this.setObr(2);this.setPenColor(Color.red);}
        if (typ==0)  {this.setObr(3);this.setPenColor(Color.green);}
       // For typ 4 to 13, setExp can level the ship up inside the constructor. The life added by
       // setLvlup stays, but weapon type and damage are then reset by the calls after it. For
       // example, typ 13 gets exp 150, rises to level 4 and ends with life 10000 + 60 = 10060. Typ
       // 12 with exp 100 ends with 3040.
       if(typ==4)  {this.velkost=30;life=10;botturn=1.8;setObr(4);setShape(obrazky.getShip2());this.setExp(2,obrazky);this.setFireRate(0.02);this.setCoStriela(2);this.setSila(2);}
       if(typ==5)  {this.velkost=100;life=20;botturn=1.5;setObr(5);setShape(obrazky.getShip3());this.setExp(5,obrazky);this.setFireRate(0.04);this.setCoStriela(3);this.setSila(3);}
	   if(typ==6)  {this.velkost=100;life=100;botturn=1.4;setObr(6);setShape(obrazky.getShip4());this.setExp(10,obrazky);this.setFireRate(0.04);this.setCoStriela(3);this.setSila(4);}
	   if(typ==7)  {this.velkost=100;life=200;botturn=1.4;setObr(7);setShape(obrazky.getShip5());this.setExp(15,obrazky);this.setFireRate(0.045);this.setCoStriela(3);this.setSila(5);}
	   if(typ==8)  {this.velkost=100;life=300;botturn=1.25;setObr(7);setShape(obrazky.getShip7());this.setExp(20,obrazky);this.setFireRate(0.050);this.setCoStriela(3);this.setSila(8);}
	   if(typ==9)  {this.velkost=100;life=500;botturn=1.2;setObr(7);setShape(obrazky.getShip8());this.setExp(25,obrazky);this.setFireRate(0.6);this.setCoStriela(3);this.setSila(9);}
	   if(typ==10)  {this.velkost=100;life=1500;botturn=1.15;setObr(7);setShape(obrazky.getShip9());this.setExp(35,obrazky);this.setFireRate(0.07);this.setCoStriela(3);this.setSila(10);}
	   if(typ==11)  {this.velkost=100;life=2000;botturn=1.10;setObr(7);setShape(obrazky.getShip10());this.setExp(50,obrazky);this.setFireRate(0.08);this.setCoStriela(3);this.setSila(20);}
	   if(typ==12)  {this.velkost=100;life=3000;botturn=1.05;setObr(7);setShape(obrazky.getShip11());this.setExp(100,obrazky);this.setFireRate(0.09);this.setCoStriela(3);this.setSila(30);}
	   if(typ==13)  {this.velkost=150;life=10000;botturn=1;setObr(7);setShape(obrazky.getShip11());this.setExp(150,obrazky);this.setFireRate(0.1);this.setCoStriela(3);this.setSila(50);}
       }
	private double fireRate=0;
	public void setFireRate(double rate){
		this.fireRate=rate;
	}
	public double getFireRate(){
		return this.fireRate;
	}
	private int obr=0;
    public void setObr(int obr){
    	this.obr=obr;
    }
    public int getObr(){
    	return this.obr;
    }
    private int coStriela=1;
    private int velkostCoStriela=10;
	protected int getVelkostCoStriela() {
		return velkostCoStriela;
	}

	protected void setVelkostCoStriela(int velkostCoStriela) {
		this.velkostCoStriela = velkostCoStriela;
	}
	protected int getCoStriela() {
		return coStriela;
	}
	protected void setCoStriela(int coStriela) {
		this.coStriela = coStriela;
	}
	private int side=0;
	protected int getSide() {
		return side;
	}
	protected void setSide(int side) {
		this.side = side;
	}
	private int turbo=0;
	public void setTurbo(int turbo) {
		this.turbo = turbo;
	}
	public void decTurbo() {
		// Counts down by one and stops at 0.
		if (turbo>0)turbo--;
	}
	public int getTurbo() {
		return turbo;
	}
}
