/*
 * Builds the property code list from a PropertiesParam and appends "u", "i" and "is", in that
 * order, for each flag that is set. The defaults are a default PropertiesParam with all three
 * flags on. validate accepts every state.
 */
package lornevex.configuration.descriptors.params.properties;

import exceptions.MDParamException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lornevex.configuration.descriptors.IParamsHead;

public class RDFPropertiesParam implements IParamsHead
{
	private PropertiesParam propertiesParam;
	private boolean flagU;
	private boolean flagI;
	private boolean flagIS;

	public RDFPropertiesParam()
	{
		this.setDefault();
	}

	public RDFPropertiesParam(PropertiesParam propertiesParam, boolean flagU, boolean flagI, boolean flagIS)
	{
		this.propertiesParam = propertiesParam;
		this.flagU = flagU;
		this.flagI = flagI;
		this.flagIS = flagIS;
	}

	@Override
	public String[] getValues()
	{
		// Arrays.asList returns a fixed-size list, so it is copied into an ArrayList; without the
		// copy, the add calls below would throw UnsupportedOperationException.
		List<String> props = new ArrayList<>(Arrays.asList(this.propertiesParam.getValues()));

		if(this.flagU)
		{
			props.add("u");
		}

		if(this.flagI)
		{
			props.add("i");
		}

		if(this.flagIS)
		{
			props.add("is");
		}

		return props.stream().toArray(String[]::new);
	}

	@Override
	public void setDefault()
	{
		this.propertiesParam = new PropertiesParam();
		this.flagU = true;
		this.flagI = true;
		this.flagIS = true;
	}

	@Override
	public void validate() throws MDParamException
	{
	}
}
