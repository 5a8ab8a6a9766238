/*
 * Provides a star object for the pane: a jpaz2 turtle whose constructor gives it one of three star
 * shapes at random and stores a colour and a radius. Each override forwards straight to the Turtle
 * method of the same name without changing arguments or results, so a Hviezda behaves exactly like
 * a plain turtle. The only state it adds is farba and polomer, which have getters and setters and
 * are not read by any of the forwarding methods.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import sk.upjs.jpaz2.Pane;
import sk.upjs.jpaz2.RangeStyle;
import sk.upjs.jpaz2.Turtle;
import sk.upjs.jpaz2.TurtleShape;

public class Hviezda extends Turtle {

	/**
	 * Each override from here down to hashCode passes its arguments to the same Turtle method and
	 * returns that result unchanged, so changes to motion or drawing belong in Turtle use, not
	 * here.
	 */
	@Override
	public  void center(){
		super.center();
	}

	@Override
	public void closePolygon(){
		super.closePolygon();
	}

	@Override
	public double distanceTo(double x, double y){
		return super.distanceTo(x, y);
	}

	@Override
	public double distanceTo(Point2D point){
		return super.distanceTo(point);
	}

	@Override
	public void dot(double radius){
		super.dot(radius);
	}

	@Override
	public  double getDirection(){
		return super.getDirection();
	}

	@Override
	public  double directionTowards(double x, double y){
		return super.directionTowards(x, y);
	}

	@Override
	public  double directionTowards(Point2D point){
		return super.directionTowards(point);
	}

	@Override
	public  Color getFillColor(){
		return super.getFillColor();
	}
	@Override
	public Font getFont(){
    	return super.getFont();
	}
	@Override
	public   String getName(){
		return super.getName();
	}

	@Override
	public   Pane getPane(){
		return super.getPane();
	}

	@Override
	public   Color getPenColor(){
		return super.getPenColor();	
	}

	@Override
	public   double getPenWidth(){
		return super.getPenWidth();
	}

	@Override
	public   Point2D getPosition(){
		return super.getPosition();
	}

	@Override
	public  Rectangle2D getRange(){
		return super.getRange();
		
	}

	@Override
	public  RangeStyle getRangeStyle(){
		return super.getRangeStyle();
	}

	@Override
	public  TurtleShape getShape(){
		return super.getShape();
	}

	@Override
	public  double getX(){
		return super.getX();
	}

	@Override
	public  double getY(){
		return super.getY();
	}
    @Override
    protected  void invalidateParent(){
		super.invalidateParent();
	}

	@Override
	public boolean isPenDown(){
        return super.isPenDown();
	}

	@Override
	public  boolean isPolygonOpen(){
		return   super.isPolygonOpen();
	}

	@Override
	public   boolean isVisible(){
		return super.isVisible();
	}

	@Override
	public  void moveTo(double x, double y){
		super.moveTo(x, y);
	}

	@Override
	public  void moveTo(Point2D point){
		super.moveTo(point);
	}

	@Override
	public  void openPolygon(){
		super.openPolygon();
	}

	@Override
	public  void paintToPaneGraphics(Graphics2D g){
		super.paintToPaneGraphics(g);
	}

	@Override
	public  void penDown(){
		super.penDown();
	}

	@Override
	public  void penUp(){
		super.penUp();
	}

	@Override
	public  void print(String message){
		super.print(message);
	}

	@Override
	public  void setDirection(double direction){
		super.setDirection(direction);
	}

	@Override
	public  void setFillColor(Color fillColor){
		super.setFillColor(fillColor);
	}

	@Override
	public  void setFont(Font font){
		super.setFont(font);
	}

	@Override
	public  void setName(String name){
		super.setName(name);
	}

	@Override
	public  void setPane(Pane newParentPane){
		super.setPane(newParentPane);
	}

	@Override
	public  void setPenColor(Color penColor){
		super.setPenColor(penColor);
	}

	@Override
	public  void setPenDown(boolean penDownState){
		super.setPenDown(penDownState);
	}

	@Override
	public  void setPenWidth(double penWidth){
		super.setPenWidth(penWidth);
	}

	@Override
	public  void setPosition(double x, double y){
		super.setPosition(x, y);
	}

	@Override
	public  void setPosition(Point2D point){
		super.setPosition(point);
	}

	@Override
	public  void setRange(Rectangle2D range){
		super.setRange(range);
	}

	@Override
	public  void setRangeStyle(RangeStyle rangeStyle){
		super.setRangeStyle(rangeStyle);
	}

	@Override
	public  void setShape(TurtleShape shape){
		super.setShape(shape);
	}

	@Override
	public  void setVisible(boolean visible){
		super.setVisible(visible);
	}

	@Override
	public  void setX(double x){
		super.setX(x);
	}

	@Override
	public  void setY(double y){
		super.setY(y);
	}

	@Override
	public  void stamp(){
		super.stamp();
	}

	@Override
	public  void step(double length){
		super.step(length);
	}

	@Override
	public   String toString(){
		return super.toString();
	}

	@Override
	public  void turn(double angle){
		super.turn(angle);
	}
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
	/**
	 * The turtle is placed at x, y by the Turtle constructor, then gets a random star shape from
	 * obr and the given colour and radius.
	 */
	protected Hviezda(double x , double y,Color farba,double polomer,shapes obr){
		super(x,y);
		// Math.random is drawn again in each test, so the chances are not 30/30/40. The first
		// shape wins with 0.3, the second with 0.7 × 0.6 = 0.42, and the third gets the remaining
		// 0.28. The last test always passes because Math.random returns a value below 1.
		if (Math.random()<0.3) this.setShape(obr.getHviezda1());
		else if (Math.random()<0.6) this.setShape(obr.getHviezda2());
		else if (Math.random()<1) this.setShape(obr.getHviezda3());
		// Field initializers run after super(x,y) returns, so the defaults below are set first and
		// then replaced by these arguments.
		this.farba=farba;
		this.polomer=polomer;
	}
    /**
     * Starts as white and is replaced by the constructor argument.
     */
    protected Color farba=Color.white;
	protected Color getFarba() {
		return farba;
	}
	protected void setFarba(Color farba) {
		this.farba = farba;
	}
	
	protected double getPolomer() {
		return polomer;
	}
	protected void setPolomer(double polomer) {
		this.polomer = polomer;
	}

	/**
	 * Starts at 0.5 and is replaced by the constructor argument.
	 */
	protected double polomer=0.5;
}
