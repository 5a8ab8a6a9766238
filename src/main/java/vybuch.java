import sk.upjs.jpaz2.Turtle;

// trieda vybuch extenduje Turtle, nakreslim explozii na dane suradnice a nechavam ju "zmiznut"
public class vybuch extends Turtle{

	private int typ=0;
	
	public void setTyp(int typ) {
		this.typ = typ;
	}
	public int getTyp() {
		return typ;
	}
	private int time=0;// kolko cyklov sa vykonavat (kolko obrazkou sa zobrazit
	public void setTime(int time) {
		this.time = time;
	}
	public int getTime() {
		return time;
	}
	/**
	 * The counter may go below zero. The explosion stops existing only after the call that takes
	 * it from 0 to -1, so a time of 30 lasts 31 calls.
	 */
	public void decTime(){ time--;
		if(time<0){ 
			setJe(false);
		}	
	}
	private boolean je=true; // indikujem, ze explozia este existuje
	public boolean isJe() {
		return je;
	}
	public void setJe(boolean je) {
		this.je = je;
	}

	
	public vybuch(double x, double y, int typ, shapes obr){
		this.setPosition(x, y);
		setJe(true);
		setTyp(typ);
		// Only types 1 to 4 set a lifetime and a shape. Any other type keeps time at 0 and has no
		// explosion image, so one decTime call ends it.
		if(getTyp()==4){ 
			this.setTime(30);
			this.setShape(obr.getExplos5());
		}
		// Type 3 lasts 100 cycles. Types 1, 2 and 4 last 30 cycles.
		if(getTyp()==3){ 
			this.setTime(100);
			this.setShape(obr.getExplos4());
		}
		if(getTyp()==2){ 
			this.setTime(30);
			this.setShape(obr.getExplos3());
		}
		if(getTyp()==1){ 
			this.setTime(30);
			this.setShape(obr.getExplos());
		}
		// Animation is turned on so that a multi-frame image plays through its frames.
		this.setShapeAnimation(true);
	}
	
	/**
	 * The output gives x, y, the remaining time and the alive flag, separated by spaces.
	 */
	public String toString(){
		return(""+this.getX()+" "+this.getY()+" "+this.getTime()+" "+this.isJe());
		
	}
	
	
}
