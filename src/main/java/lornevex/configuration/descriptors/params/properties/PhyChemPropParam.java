/*
 * Holds ten on/off switches for physico-chemical properties and turns the enabled ones into short
 * string codes. getValues appends each enabled code in a fixed order, with "m" first, trims a
 * leading comma and splits the result. When every switch is off it returns an empty array. The
 * no-argument constructor turns on eight of the ten switches. The copy constructor reads each
 * switch of the source through its getter.
 */
package lornevex.configuration.descriptors.params.properties;

import java.io.Serializable;

/**
 * Physico-Chemical feature
 *
 */
public final class PhyChemPropParam implements Serializable
{
	///////////////////////////////////////   FIELD   /////////////////////////////////////
	private boolean propA;
	private boolean propC;
	private boolean propE;
	private boolean propH;
	private boolean propM;
	private boolean propP;
	private boolean psa;
	private boolean propR;
	private boolean propS;
	private boolean propV;
	
	public String[] getValues()
	{
		// Only "m" is written without a leading comma, so the string starts with a comma whenever
		// M is off. For example, with only C and A on, the string is ",c,a", which is trimmed to
		// "c,a" and split into ["c", "a"].
		String values = propM ? "m" : "";
		values += propC ? ",c" : "";
		values += propA ? ",a" : "";
		values += propE ? ",e" : "";
		values += propH ? ",h" : "";
		values += propP ? ",p" : "";
		values += psa ? ",psa" : "";
		values += propR ? ",r" : "";
		values += propS ? ",s" : "";
		values += propV ? ",v" : "";
		
		// This early return is needed because splitting an empty string on "," yields [""], not an
		// empty array.
		if(values.isEmpty())
		{
			return new String[0];
		}
		
		if(values.charAt(0) == ',')
		{
			values = values.substring(1);
		}
		
		if(values.charAt(values.length() - 1) == ',')
		{
			values = values.substring(0, values.length() - 1);
		}

		return values.split(",");
	}

	public PhyChemPropParam()
	{
		this.setDefault();
	}

	/**
	 * Parameter order is A, C, E, H, M, P, psa, R, S, V, which is not the order in which getValues
	 * emits the codes.
	 */
	public PhyChemPropParam(boolean propA, boolean propC, boolean propE, boolean propH, boolean propM, boolean propP, boolean psa, boolean propR, boolean propS, boolean propV)
	{
		this.propA = propA;
		this.propC = propC;
		this.propE = propE;
		this.propH = propH;
		this.propM = propM;
		this.propP = propP;
		this.psa = psa;
		this.propR = propR;
		this.propS = propS;
		this.propV = propV;
	}
	
	public PhyChemPropParam(PhyChemPropParam phy)
	{
		this.propA = phy.isA();
		this.propC = phy.isC();
		this.propE = phy.isE();
		this.propH = phy.isH();
		this.propM = phy.isM();
		this.propP = phy.isP();
		this.psa = phy.isPsa();
		this.propR = phy.isR();
		this.propS = phy.isS();
		this.propV = phy.isV();
	}

	public boolean isA() { return propA; }

	public void setA(boolean propA) { this.propA = propA; }

	public boolean isC() { return propC; }

	public void setC(boolean propC) { this.propC = propC; }

	public boolean isE() { return propE; }

	public void setE(boolean propE) { this.propE = propE; }

	public boolean isH() { return propH; }

	public void setH(boolean propH) { this.propH = propH; }

	public boolean isM() { return propM; }

	public void setM(boolean propM) { this.propM = propM; }

	public boolean isP() { return propP; }

	public void setP(boolean propP) { this.propP = propP; }

	public boolean isPsa() { return psa; }

	public void setPsa(boolean psa) { this.psa = psa; }

	public boolean isR() { return propR; }

	public void setR(boolean propR) { this.propR = propR; }

	public boolean isS() { return propS; }

	public void setS(boolean propS) { this.propS = propS; }

	public boolean isV() { return propV; }

	public void setV(boolean propV) { this.propV = propV; }

	/**
	 * Every switch is on except H and S.
	 */
	private void setDefault()
	{
		this.propA = true;
		this.propC = true;
		this.propE = true;
		this.propH = false;
		this.propM = true;
		this.propP = true;
		this.psa = true;
		this.propR = true;
		this.propS = false;
		this.propV = true;
	}

	/**
	 * True only when all ten switches are false; PropertiesParam uses this to reject a selection
	 * that would produce no codes.
	 */
	public boolean isAllFalse()
	{
		return !this.propA && !this.propC && !this.propE && !this.propH && !this.propM && !this.propP && !this.psa && !this.propR && !this.propS && !this.propV;
	}
}
