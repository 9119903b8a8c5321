/*
 * Holds seven on/off switches for vertex-degree features and turns the enabled ones into codes,
 * using the same comma-join, trim and split scheme as the physico-chemical switches. The dc switch
 * alone produces three codes. All switches default to on, so a default instance yields nine codes.
 * isAllFalse reports when nothing is selected.
 */
package lornevex.configuration.descriptors.params.properties;

import java.io.Serializable;

/**
 * Vertex degree feature
 *
 */
public final class VerDegPropParam implements Serializable
{
	///////////////////////////////////////   FIELD   /////////////////////////////////////
	private boolean alk;
	private boolean est;
	private boolean ku;
	private boolean dc;		//dc2, dc3, dc4
	
	private boolean li;
	private boolean ec;
	private boolean hx;	
	
	///////////////////////////  METHOD  LAND  ////////////////////////
	public String[] getValues()
	{
		// Only "alk" has no leading comma. For example, with only ku and dc on, the string is
		// ",ku,dc2,dc3,dc4", which is trimmed and split into four codes.
		String values = alk ? "alk" : "";
		values += est ? ",est" : "";
		values += ku ? ",ku" : "";
		values += li ? ",li" : "";
		values += ec ? ",ec" : "";
		values += hx ? ",hx" : "";
		
		// dc is appended after hx, so its three codes always end the list whatever the field
		// order.
		values += dc ? ",dc2,dc3,dc4" : "";
		
		// Returns an empty array here because splitting "" would give [""].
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

	public VerDegPropParam()
	{
		this.setDefault();
	}

	/**
	 * Parameter order puts dc fourth, while getValues emits it last.
	 */
	public VerDegPropParam(boolean alk, boolean est, boolean ku, boolean dc, boolean li, boolean ec, boolean hx)
	{
		this.alk = alk;
		this.est = est;
		this.ku = ku;
		this.dc = dc;
		this.li = li;
		this.ec = ec;
		this.hx = hx;
	}
	
	public VerDegPropParam(VerDegPropParam conf)
	{
		this.alk = conf.isAlk();
		this.est = conf.isEst();
		this.ku = conf.isKu();
		this.dc = conf.isDc();
		this.li = conf.isLi();
		this.ec = conf.isEc();
		this.hx = conf.isHx();
	}

	public boolean isAlk() { return alk; }

	public void setAlk(boolean alk) { this.alk = alk; }

	public boolean isEst() { return est; }

	public void setEst(boolean est) { this.est = est; }

	public boolean isKu() { return ku; }

	public void setKu(boolean ku) { this.ku = ku; }

	public boolean isDc() { return dc; }

	public void setDc(boolean dc) { this.dc = dc; }

	public boolean isLi() { return li; }

	public void setLi(boolean li) { this.li = li; }

	public boolean isEc() { return ec; }

	public void setEc(boolean ec) { this.ec = ec; }

	public boolean isHx() { return hx; }

	public void setHx(boolean hx) { this.hx = hx; }

	public void setDefault()
	{
		this.hx = true;
		this.ec = true;
		this.li = true;
		this.ku = true;
		this.est = true;
		this.alk = true;
		this.dc = true;
	}

	public boolean isAllFalse()
	{
		return !this.dc &&
			!this.alk &&
			!this.est &&
			!this.ku &&
			!this.li &&
			!this.ec &&
			!this.hx;
	}
}
