/*
 * Combines a physico-chemical selection and a vertex-degree selection into one list of property
 * codes. getValues puts the physico-chemical codes first and the vertex-degree codes after them,
 * and returns ["m"] when both lists are empty. Each setter stores the new part first and then
 * calls validate.
 */
package lornevex.configuration.descriptors.params.properties;

import exceptions.MDParamException;

import java.util.Arrays;
import java.util.stream.Collectors;

import lornevex.configuration.descriptors.IParamsHead;

public final class PropertiesParam implements IParamsHead
{
	private PhyChemPropParam phy;
	private VerDegPropParam ver;

	public PropertiesParam()
	{
		this.setDefault();
	}
	
	public PropertiesParam(PhyChemPropParam phy, VerDegPropParam ver)
	{
		this.phy = phy;
		this.ver = ver;
	}
	
	@Override
	public String[] getValues()
	{
		String[] pS = this.phy.getValues();
		String[] vS = this.ver.getValues();
		// The array is sized to both parts exactly; for example, 2 physico-chemical codes and 7
		// vertex-degree codes give a 9-slot array, so there are no null slots.
		String[] res = new String[pS.length + vS.length];
		int i = 0;

		for(String p : pS)
		{
			res[i++] = p;
		}

		for(String v : vS)
		{
			res[i++] = v;
		}
		
		if(res.length == 0)
		{
			return new String[]{"m"};
		}
		
		return res;
	}

	@Override
	public void setDefault()
	{
		this.phy = new PhyChemPropParam();
		this.ver = new VerDegPropParam();
	}

	public PhyChemPropParam getPhy() { return phy; }

	public void setPhy(PhyChemPropParam phy) throws MDParamException
	{
		this.phy = phy;
		this.validate();
	}

	public VerDegPropParam getVer() { return ver; }

	public void setVer(VerDegPropParam ver) throws MDParamException
	{
		this.ver = ver;
		this.validate();
	}

	@Override
	public void validate() throws MDParamException
	{
		// Throws only when both parts are all off. Before throwing it switches P on in the stored
		// physico-chemical object, so the configuration is already repaired when the caller
		// catches the exception. That stored object is the same instance passed to setPhy.
		if(this.phy.isAllFalse() && this.ver.isAllFalse())
		{
			this.phy.setP(true);

			throw new MDParamException("Invalid properties configuration for descriptors, set to use Polarizability property");
		}
	}
	
	public String string4Print()
	{
		return "Properties{\n"
			+ "\t\t\t\t\t\t\t\t\t\t Physico-chemical=" + Arrays.stream(this.phy.getValues()).collect(Collectors.joining(",", "[", "]")) + ",\n"
			+ "\t\t\t\t\t\t\t\t\t\t Vertex degree=" + Arrays.stream(this.ver.getValues()).collect(Collectors.joining(",", "[", "]")) + ",\n"
			+ "\t\t\t\t\t\t\t\t}";
	}
}
