/*
 * A turtle placed at another turtle's position and pen colour, keeping a reference to that turtle
 * for toString.
 */
import sk.upjs.jpaz2.Turtle;

public class mapa extends Turtle {
    private  Turtle ref=null;
	public  Turtle getRef() {
		return ref;
	}
	public mapa (Turtle kto){
	    ref=kto;
		setPosition(kto.getX(),kto.getY());
		setPenColor(kto.getPenColor());
	}
	 public String toString(){
	   return ref+" "+this.getX()+" "+this.getY();
   }
}
