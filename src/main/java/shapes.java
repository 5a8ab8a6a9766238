/*
 * Loads every picture the game draws once, as jpaz2 ImageShape objects built from classpath
 * resources under /images, and keeps them in fields so other code can reuse the same instances.
 * All loading happens eagerly in the constructor, so the getters return loaded shapes once
 * construction finishes. The explosion class in this document reads explos5, explos4, explos3 or
 * explos through the protected getters when it picks its picture. The setters let callers swap a
 * stored image afterwards.
 */
import sk.upjs.jpaz2.ImageShape;

/* 
 * trieda obsahuje vsetky obrazky hry
 */
public class shapes {
	/**
	 * Explosion pictures. The explosion class uses explos5, explos4, explos3 and explos for its
	 * types 4, 3, 2 and 1.
	 */
	ImageShape explos5=null;
	ImageShape explos4=null;
	ImageShape explos3=null;
	ImageShape explos=null;
	/**
	 * Star pictures. hviezda1 is loaded from hviezda1c.gif, not hviezda1.gif.
	 */
	ImageShape hviezda3=null;
	ImageShape hviezda2=null;
	ImageShape hviezda1=null;
	/**
	 * Ship pictures. The field numbers do not follow the resource file names, so check the
	 * constructor before assuming which image a field holds.
	 */
	ImageShape ship0=null;
	ImageShape ship0a=null;
	ImageShape ship0b=null;
	ImageShape ship1=null;
	ImageShape ship2=null;
	ImageShape ship3=null;
	ImageShape ship4=null;
	ImageShape ship5=null;
	ImageShape ship6=null;
	ImageShape ship7=null;
	ImageShape ship8=null;
	ImageShape ship9=null;
	ImageShape ship10=null;
	ImageShape ship11=null;
	ImageShape ship12=null;
	ImageShape introObr=null;
	ImageShape logo=null;
	
	/**
	 * Only the logo and intro accessors are public. All the others are protected, so code outside
	 * the package and outside subclasses cannot reach them.
	 */
	public ImageShape getLogo() {
		return logo;
	}
	/**
	 * Replaces the shared reference, so any later get on this instance returns the new shape.
	 */
	public void setLogo(ImageShape logo) {
		this.logo = logo;
	}
	public ImageShape getIntroObr() {
		return introObr;
	}
	public void setIntroObr(ImageShape introObr) {
		this.introObr = introObr;
	}
	/**
	 * Every protected getter and setter below only reads or writes its own field, with no copying
	 * or checking.
	 */
	protected ImageShape getShip0a() {
		return ship0a;
	}
	protected void setShip0a(ImageShape ship0a) {
		this.ship0a = ship0a;
	}
	protected ImageShape getShip0b() {
		return ship0b;
	}
	protected void setShip0b(ImageShape ship0b) {
		this.ship0b = ship0b;
	}
	protected ImageShape getExplos5() {
		return explos5;
	}
	protected void setExplos5(ImageShape explos5) {
		this.explos5 = explos5;
	}
	protected ImageShape getExplos4() {
		return explos4;
	}
	protected void setExplos4(ImageShape explos4) {
		this.explos4 = explos4;
	}
	protected ImageShape getExplos3() {
		return explos3;
	}
	protected void setExplos3(ImageShape explos3) {
		this.explos3 = explos3;
	}
	protected ImageShape getExplos() {
		return explos;
	}
	protected void setExplos(ImageShape explos) {
		this.explos = explos;
	}
	protected ImageShape getHviezda3() {
		return hviezda3;
	}
	protected void setHviezda3(ImageShape hviezda3) {
		this.hviezda3 = hviezda3;
	}
	protected ImageShape getHviezda2() {
		return hviezda2;
	}
	protected void setHviezda2(ImageShape hviezda2) {
		this.hviezda2 = hviezda2;
	}
	protected ImageShape getHviezda1() {
		return hviezda1;
	}
	protected void setHviezda1(ImageShape hviezda1) {
		this.hviezda1 = hviezda1;
	}
	protected ImageShape getShip0() {
		return ship0;
	}
	protected void setShip0(ImageShape ship0) {
		this.ship0 = ship0;
	}
	protected ImageShape getShip1() {
		return ship1;
	}
	protected void setShip1(ImageShape ship1) {
		this.ship1 = ship1;
	}
	protected ImageShape getShip2() {
		return ship2;
	}
	protected void setShip2(ImageShape ship2) {
		this.ship2 = ship2;
	}
	protected ImageShape getShip3() {
		return ship3;
	}
	protected void setShip3(ImageShape ship3) {
		this.ship3 = ship3;
	}
	protected ImageShape getShip4() {
		return ship4;
	}
	protected void setShip4(ImageShape ship4) {
		this.ship4 = ship4;
	}
	protected ImageShape getShip5() {
		return ship5;
	}
	protected void setShip5(ImageShape ship5) {
		this.ship5 = ship5;
	}
	protected ImageShape getShip6() {
		return ship6;
	}
	protected void setShip6(ImageShape ship6) {
		this.ship6 = ship6;
	}
	protected ImageShape getShip7() {
		return ship7;
	}
	protected void setShip7(ImageShape ship7) {
		this.ship7 = ship7;
	}
	protected ImageShape getShip8() {
		return ship8;
	}
	protected void setShip8(ImageShape ship8) {
		this.ship8 = ship8;
	}
	protected ImageShape getShip9() {
		return ship9;
	}
	protected void setShip9(ImageShape ship9) {
		this.ship9 = ship9;
	}
	protected ImageShape getShip10() {
		return ship10;
	}
	protected void setShip10(ImageShape ship10) {
		this.ship10 = ship10;
	}
	protected ImageShape getShip11() {
		return ship11;
	}
	protected void setShip11(ImageShape ship11) {
		this.ship11 = ship11;
	}
	protected ImageShape getShip12() {
		return ship12;
	}
	protected void setShip12(ImageShape ship12) {
		this.ship12 = ship12;
	}
	/*
	 * v konstruktore sa nacitaju vsetky obrazky	 */
	public shapes(){
		// Each image gets a fresh Builder. The variable b is reused, but the object is replaced,
		// so the top-left-transparent flag must be set again on each one. Without it, the image's
		// background color is not made transparent.
		ImageShape.Builder b = new ImageShape.Builder("/images/introObr.jpg");
		b.setTopLeftToTransparentColor(true);
		introObr = b.createShape();
		
		// Each block is independent of the others, so reordering them changes nothing except which
		// file is read first.
		b = new ImageShape.Builder("/images/explos4.gif");
		b.setTopLeftToTransparentColor(true);
		explos4 = b.createShape();
		
		b = new ImageShape.Builder("/images/logoupjs2.png");
		b.setTopLeftToTransparentColor(true);
		logo = b.createShape();
		
		
		b = new ImageShape.Builder("/images/explos5.gif");
		b.setTopLeftToTransparentColor(true);
		explos5 = b.createShape();
		
		b = new ImageShape.Builder("/images/explos3.gif");
		b.setTopLeftToTransparentColor(true);
		explos3 = b.createShape();
		
		b = new ImageShape.Builder("/images/explos.gif");
		b.setTopLeftToTransparentColor(true);
		explos = b.createShape();
		
		b = new ImageShape.Builder("/images/hviezda1c.gif");
		b.setTopLeftToTransparentColor(true);
		hviezda1 = b.createShape();
		
		
		b = new ImageShape.Builder("/images/hviezda2.gif");
		b.setTopLeftToTransparentColor(true);
		hviezda2 = b.createShape();
		
		b = new ImageShape.Builder("/images/hviezda3.gif");
		b.setTopLeftToTransparentColor(true);
		hviezda3 = b.createShape();
		

		
		b = new ImageShape.Builder("/images/ship0.png");
		b.setTopLeftToTransparentColor(true);
		ship0 = b.createShape();
		
		b = new ImageShape.Builder("/images/ship0a.png");
		b.setTopLeftToTransparentColor(true);
		ship0a = b.createShape();
		
		b = new ImageShape.Builder("/images/ship0b.png");
		b.setTopLeftToTransparentColor(true);
		ship0b = b.createShape();
		
		// ship1 and ship2 come from paths that differ only in letter case, ship.png and Ship.png.
		b = new ImageShape.Builder("/images/ship.png");
		b.setTopLeftToTransparentColor(true);
		ship1 = b.createShape();
		
		b = new ImageShape.Builder("/images/Ship.png");
		b.setTopLeftToTransparentColor(true);
		ship2 = b.createShape();
		
		// ship3 comes from a boss picture, boss3b.png, and ship4 from ship4b.png.
		b = new ImageShape.Builder("/images/boss3b.png");
		b.setTopLeftToTransparentColor(true);
		ship3 = b.createShape();
		
		b = new ImageShape.Builder("/images/ship4b.png");
		b.setTopLeftToTransparentColor(true);
		ship4 = b.createShape();
		
		// From here the field number runs one below the file number. For example, ship5 loads
		// ship6.png and ship9 loads ship10.png.
		b = new ImageShape.Builder("/images/ship6.png");
		b.setTopLeftToTransparentColor(true);
		ship5 = b.createShape();
		
		b = new ImageShape.Builder("/images/ship7.png");
		b.setTopLeftToTransparentColor(true);
		ship6 = b.createShape();
	
		b = new ImageShape.Builder("/images/ship8.png");
		b.setTopLeftToTransparentColor(true);
		ship7 = b.createShape();
		
		b = new ImageShape.Builder("/images/ship9.png");
		b.setTopLeftToTransparentColor(true);
		ship8 = b.createShape();
		
		b = new ImageShape.Builder("/images/ship10.png");
		b.setTopLeftToTransparentColor(true);
		ship9 = b.createShape();
		
		b = new ImageShape.Builder("/images/ship11.png");
		b.setTopLeftToTransparentColor(true);
		ship10 = b.createShape();
				
		// ship11 takes ship12.png and is the last assignment in the constructor.
		b = new ImageShape.Builder("/images/ship12.png");
		b.setTopLeftToTransparentColor(true);
		ship11 = b.createShape();
	
	}
	
	
}
