/*
 * Builds a Swing order window where a customer checks menu items in grouped tabs on the left,
 * configures each checked item on its own tab, and sees item and overall costs update as choices
 * change. Each FoodConfigurator owns a CostPanel that adds its base price to the prices of the
 * option panels registered with it, then multiplies by the spinner quantity. Every such change
 * calls the shared TotalCostLabel, which sums the subtotals of the configurators in the menu's
 * active set. Checking an item adds its configurator to the right-hand tabs and to the active set,
 * and unchecking removes it from both. The summary dialog shows the menu's toString, which joins
 * each active item's chosen options, cost lines and the grand total.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The top-level window; main fills it with food groups through add(FoodGroup), which must run
 * before any item is placed, because item and header placement both write into foodPanel.
 */
public class RestaurantMenu extends JFrame{
    Container contentPane = null;
    /**
     * Right-hand tabs: one tab per currently checked item, holding that item's FoodConfigurator.
     */
    JTabbedPane tabbedPane= null;
    /**
     * Left-hand tabs placed on the WEST edge, one per food group, each holding a vertical panel of
     * a header label and one check box per item.
     */
    JTabbedPane groupTabbedPane = null;
    /**
     * The panel of the food group being built; add(FoodGroup) replaces it, and
     * add(FoodConfigurator) and add(String) write into whichever panel was set last, so it is null
     * until the first group is added.
     */
    JPanel foodPanel = null;
    /**
     * Kept so the anonymous listeners can pass the frame as dialog owner and call its toString,
     * where a bare this would mean the listener.
     */
    RestaurantMenu menu = this;
    /**
     * Checked configurators in the order they were checked; the LinkedHashSet keeps that order for
     * the itemized summary and ignores a second add of the same item.
     */
    LinkedHashSet activeSet = null;
    /**
     * Shares activeSet by reference, so items added to or removed from the set are seen on its
     * next recalculation without passing them again.
     */
    TotalCostLabel totalCostLabel = null;
    
    // this interface lets all priced objects calculate their value, and is the
    // type of HashSet these objects must be store in
    public interface Priced {
        /**
         * Returns the amount this object adds to a cost sum; option panels return a unit price,
         * while CostPanel and FoodConfigurator return a quantity-multiplied subtotal.
         */
        public abstract float getPrice();
    }
    /**
     * One configurable menu item: a description, a quantity spinner, any number of option panels,
     * and a CostPanel that always stays the last child; its price is the CostPanel subtotal.
     */
    public static class FoodConfigurator extends JPanel implements Priced {
        public String name = null;
        CostPanel costPanel;
        /**
         * Option panels in insertion order, kept so toString can list each option's current
         * choice.
         */
        LinkedHashSet set;
        
        /**
         * Without a base price the CostPanel starts from zero, so the item's price comes only from
         * priced option panels such as a size combo box.
         */
        public FoodConfigurator(String name, String description) {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
            
            this.name = name;
            // The CostPanel is created before the QuantityPanel because the spinner listener needs
            // it to push quantity changes.
            costPanel = new CostPanel(this);
            set = new LinkedHashSet();
            // screen initialization
            JTextArea textArea = new JTextArea(description);
            textArea.setLineWrap(false);
            textArea.setEditable(false);
            textArea.setBackground(Color.lightGray);
            textArea.setFont(new Font("Serif", Font.PLAIN, 15));
            // super.add is used to place fixed parts directly, since this class's own add(JPanel)
            // also records the panel as an option and moves the cost panel.
            super.add(textArea);
            super.add(new QuantityPanel(this, costPanel));
            super.add(Box.createVerticalStrut(3)); 
            super.add(costPanel);
        }
        
        // call this version of the constructor if you have a base price that never changes
        public FoodConfigurator(String name, String description, 
        					    float basePrice) {
        	// Sets the base price after the two-argument constructor has built the CostPanel; for
        	// example 4.75 gives a first label of "Cost: $4.75" with quantity 1.
        	this(name, description);
            costPanel.setBasePrice(basePrice);
        }
        
        /**
         * Produces a block such as the name, a dashed rule of the same length (six dashes for
         * "Nachos"), one line per option choice, then the CostPanel's quantity, unit cost and
         * subtotal lines.
         */
        public String toString() {
        	StringBuffer sb = 
        		new StringBuffer(4096);
        	sb.append(name+"\n");
        	for(int i=0;i<name.length();i++) sb.append('-');
        	sb.append('\n');
        	Iterator it=set.iterator();
        	while(it.hasNext()) {
        		String str = it.next().toString();
        		// Unchecked check boxes return an empty string, and this skips them so only chosen
        		// extras are listed.
        		if(!str.equals("")) {
				sb.append(str+"\n");
        		}
        	}
        	
        	sb.append(costPanel.toString());
        	sb.append('\n');
        	return sb.toString();
        }
        
        /**
         * Records the panel for toString, then removes the CostPanel and appends the new panel, a
         * 3-pixel strut and the CostPanel again, so the cost line stays at the bottom however many
         * options are added.
         */
        public void add (JPanel panel) {
        	set.add(panel);
            super.remove(costPanel);
            super.add(panel);
            // a little trick to force the spacing between items. Note that 
            // you must always remember for the cost panel to be last!!!!!!!
            super.add(Box.createVerticalStrut(3)); 
            super.add(costPanel);
        }
        
        /**
         * Priced combo box: each option is paired by index with a price, and the panel registers
         * itself with the CostPanel so the current selection's price counts toward the unit cost.
         */
        public void addComboBox(String description, String[] options, 
                                float[] prices) {
            this.add(new ComboBoxPanel(this, description, options, prices, costPanel));
        }
        
        /**
         * Unpriced combo box: it never registers with the CostPanel, so it only affects the
         * summary text.
         */
        public void addComboBox(String description, String[] options) {
            this.add(new ComboBoxPanel(this, description, options));
        }
        
        public void addCheckBox(String description, String text, float price) {
            this.add(new CheckBoxPanel(this, description, text, price, costPanel));
        }
        
        /**
         * Expands to one check box per option, with the heading only on the first so it shows
         * once; options needs at least one entry and prices at least as many entries as options.
         */
        public void addCheckBoxGroup(String description, String[] options, 
                                     float[] prices) {
            this.addCheckBox(description, options[0], prices[0]);
            for (int i=1 ; i<options.length ; i++)
            	this.addCheckBox("",options[i], prices[i]);
        }
        
        /**
         * Radio groups carry no price and only record the chosen option for the summary.
         */
        public void addRadioButtonGroup(String description, String[] options) {
            this.add(new RadioButtonPanel(this, description, options));
        }
        
        /**
         * Passes the shared total label down so each cost change in this item also refreshes the
         * window total.
         */
        public void addRecalculateListener(TotalCostLabel tcl) {
        	costPanel.addRecalculateListener(tcl);
        }
        
        public float getPrice() {
        	return costPanel.getPrice();
        }
        
        /**
         * Computes an item's unit cost as base price plus the prices of its registered Priced
         * objects, shows unit cost times quantity, and notifies the total label after every
         * change.
         */
        static class CostPanel extends JPanel implements Priced {
            private int quantity;
            private Float basePrice;
            /**
             * Registered option panels; being a set, registering the same panel again leaves it
             * unchanged.
             */
            private HashSet priceS;
            private JLabel label;
            private DecimalFormat df;
            /**
             * Cached by recalculate and reused by toString and getPrice, so those report the value
             * from the last recalculation.
             */
            private float unitCost;
            private TotalCostLabel totalCostLabel;
            private final FoodConfigurator configurator;
            
            public CostPanel(FoodConfigurator configurator)	{
            	this.configurator = configurator;
                quantity = 1;
                basePrice = null;
                unitCost = 0f;
                totalCostLabel = null;
                priceS = new HashSet();
                setLayout(new FlowLayout(FlowLayout.LEFT));
                label = new JLabel("Cost: 0.00");
                this.add(label);
                // The pattern after the semicolon is the negative form, so a negative amount
                // prints with a leading minus before the dollar sign.
                df = new DecimalFormat("$#0.00; -$#0.00");
            }
            
            /**
             * Rebuilds the unit cost from scratch each time rather than adjusting it, so add,
             * remove, quantity and base-price changes all share one path; for example base 3.99
             * plus extras 1.25 at quantity 2 gives unit 5.24 and a label of $10.48.
             */
            private void recalculate() {
                // A null base price counts as zero, which is the case for items made with the
                // two-argument constructor.
                unitCost = basePrice == null? 0.0f: basePrice.floatValue();
                Iterator it = priceS.iterator();
                while(it.hasNext())
                    unitCost += ((Priced)it.next()).getPrice();
                label.setText("Cost: " + df.format(unitCost * quantity));
                // Null until addRecalculateListener runs, which happens when the menu adds the
                // item, so changes during construction update only this label.
                if(totalCostLabel != null)
                	totalCostLabel.recalculate();
            }
            
            /**
             * Also used by combo boxes to force a recalculation after a selection change, since
             * re-adding an existing member only reruns the sum.
             */
            public void addPriced(Priced newObj) {
            	priceS.add(newObj);
                this.recalculate();
            }
            
            public void removePriced(Priced oldObj) {
            	priceS.remove(oldObj);
                this.recalculate();
            }
            
            /**
             * Fed by the quantity spinner, whose model limits the value to 1 through 95.
             */
            public void setQuantity(int quantity){
                this.quantity = quantity;
                this.recalculate();
            }
            
            /**
             * Replaces any previous base price and recalculates at once.
             */
            public void setBasePrice(float basePrice) {
            	this.basePrice = new Float(basePrice);
                this.recalculate();
            }
            
            /**
             * Holds one listener; a later call replaces the earlier label.
             */
            public void addRecalculateListener(TotalCostLabel totalCostLabel) {
            	this.totalCostLabel = totalCostLabel;
            }

            /**
             * Three lines of quantity, unit cost and subtotal, using the values from the last
             * recalculation.
             */
            public String toString() {
            	StringBuffer sb = new StringBuffer();
            	sb.append("Quantity: "+quantity+'\n');
            	sb.append("Unit Cost: "+df.format(unitCost)+'\n');
            	sb.append("Sub Total: "+
            					df.format(unitCost*quantity)+'\n');
            	return sb.toString();
            }

			/**
			 * Returns the subtotal rather than the unit cost, which is what the total label sums
			 * across items.
			 */
			public float getPrice() {
				return quantity*unitCost;
			}
        }
        
        /**
         * A labelled combo box in a two-column grid; when built with prices it contributes the
         * price of its current selection.
         */
        static class ComboBoxPanel extends JPanel implements Priced {
            private JComboBox comboBox;
            /**
             * Maps each option string to its price; it stays null for the unpriced constructor,
             * and only the priced constructor registers this panel for pricing, so getPrice is
             * only reached once the map is filled.
             */
            private Hashtable hash;
            CostPanel costPanel;
            /**
             * Holds this panel for the item listener, where a bare this would mean the listener.
             */
            final ComboBoxPanel panel;
            private final FoodConfigurator configurator;
            
            public ComboBoxPanel(FoodConfigurator configurator, String description, String[] options) {
            	this.configurator = configurator;
                hash = null;
                costPanel = null;
                panel = this;
                setLayout(new GridLayout(1, 2));
                this.add(new JLabel(description));
                comboBox = new JComboBox(options);
                this.add(comboBox);
            }
            
            /**
             * Builds the labelled box first, then fills the price map by index, so prices needs at
             * least as many entries as options.
             */
            public ComboBoxPanel(
                                FoodConfigurator configurator,
                                String description, 
                                String[] options, 
                                float[] prices, 
                                CostPanel costPanel) {
            	this(configurator, description, options);
                hash = new Hashtable();
                for (int i=0 ; i<options.length ; i++)
                     hash.put(options[i], new Float(prices[i]));
                this.costPanel = costPanel;
                // Registers at once so the initially selected option is counted; for a burrito the
                // first size adds 3.99 before the user touches the box.
                this.costPanel.addPriced(this);
                comboBox.addItemListener(
                   new ItemListener() {
                     public void itemStateChanged(ItemEvent e) {
                         // Changing the selection fires both a deselect and a select event, and
                         // each re-adds this panel to trigger a recalculation that reads the new
                         // selection's price.
                         costPanel.addPriced(panel);
                    }
                });
            }
            
            /**
             * Looks up the selected option's price, for example 4.89 after switching to the second
             * burrito size.
             */
            public float getPrice() {
                 return ((Float)hash.get(comboBox.getSelectedItem())).floatValue();
            }
            
            /**
             * The selected option text is the line shown in the item summary.
             */
            public String toString() {
            	return (String)comboBox.getSelectedItem();
            }
        }
        
        /**
         * A labelled group of mutually exclusive radio buttons used only to record a choice; it
         * never registers with the CostPanel.
         */
        private static class RadioButtonPanel extends JPanel implements Priced {
            ButtonGroup group;
            /**
             * Kept so toString can find the selected button.
             */
            HashSet buttonSet;
            private final FoodConfigurator configurator;
            
            public RadioButtonPanel(FoodConfigurator configurator, String description, 
                                    String[] options) {
            	this.configurator = configurator;
                setLayout(new FlowLayout(FlowLayout.LEFT));
                this.add(new JLabel(description));
                group = new ButtonGroup();
                buttonSet = new HashSet();
                for (int i=0 ; i<options.length ; i++) {
                   JRadioButton b = new JRadioButton(options[i]);
                   group.add(b);
                   this.add(b);
                   buttonSet.add(b);
                }
                // Selects the first button so the group always has a choice; this requires at
                // least one option.
                group.getElements().nextElement().
                												setSelected(true);
            }
            
            public float getPrice() {
                return 0f;
            }
            
            /**
             * Returns the text of the selected button, which the item summary lists.
             */
            public String toString() {
            	Iterator it = buttonSet.iterator();
            	while(it.hasNext()) {
            		JRadioButton b = (JRadioButton) it.next();
            		if(b.isSelected())
            			return b.getText();
            	}
            	return "Duh, this radio button group isn't working";
            }
        }
        
        /**
         * One labelled check box whose fixed price is registered with the CostPanel while checked
         * and removed when unchecked.
         */
        static class CheckBoxPanel extends JPanel implements Priced {
            private JCheckBox checkBox;
            private float price;
            CostPanel costPanel;
            /**
             * Holds this panel for the item listener, where a bare this would mean the listener.
             */
            CheckBoxPanel panel;
            private final FoodConfigurator configurator;
            
            public CheckBoxPanel(FoodConfigurator configurator, String description, String text) {
            	this.configurator = configurator;
                price = 0.0f;
                panel = this;
                setLayout(new FlowLayout(FlowLayout.LEFT));
                this.add(new JLabel(description));
                checkBox = new JCheckBox(text);
                this.add(checkBox);
            }
            
            /**
             * Only this constructor installs the listener, so a box built with the shorter
             * constructor never affects cost.
             */
            public CheckBoxPanel(
                                FoodConfigurator configurator,
                                String description, 
                                String text, 
                                float price, 
                                CostPanel costPanel) {
            	this(configurator, description, text);
                this.price = price;
                this.costPanel = costPanel;
                checkBox.addItemListener(
                   new ItemListener() {
                   	public void itemStateChanged(ItemEvent ie) {
                   		// Checking adds the price and unchecking removes it; for example the 1.25
                   		// extra raises a 3.99 unit cost to 5.24 and unchecking returns it to 3.99.
                   		if (ie.getStateChange() == ItemEvent.SELECTED)
                   			costPanel.addPriced(panel);
                   		else
                   			costPanel.removePriced(panel);
                   	}
				});
            }
            
            public float getPrice() {
                 return price;
            }
            
            /**
             * Returns an empty string when unchecked so the item summary skips this box.
             */
            public String toString() {
            	return checkBox.isSelected()?checkBox.getText():"";
            }
        }
        
        /**
         * A labelled spinner for the item count; quantity changes reach the CostPanel only when
         * built with the two-argument constructor.
         */
        public static class QuantityPanel extends JPanel {
            CostPanel costPanel;
            JSpinner spinner;
            private final FoodConfigurator configurator;
            
            public QuantityPanel(FoodConfigurator configurator) {
            	this.configurator = configurator;
                this.add(new JLabel("Choose Quantity"));
                // Starts at 1, allows 1 to 95, and steps by 1, matching the CostPanel's starting
                // quantity of 1.
                SpinnerNumberModel model = new SpinnerNumberModel(1, 1, 95, 1);
                spinner = new JSpinner(model);
                this.add(spinner);
            }
            
            /**
             * Adds the listener that forwards each spinner change to the CostPanel.
             */
            public QuantityPanel(FoodConfigurator configurator, CostPanel costPanel) {
            	this(configurator);
                this.costPanel = costPanel;
                spinner.addChangeListener(
                   new ChangeListener() {
                        public void stateChanged(ChangeEvent e) {
                        	// The model was built with int values, so the spinner's value is an
                        	// Integer.
                        	Integer value = (Integer) spinner.getValue();
                        	costPanel.setQuantity(value.intValue());
                        }
                   } );
            }
        }
    }
    
	/**
	 * A named ordered set of FoodConfigurators; insertion order decides the order of check boxes
	 * in the group's tab.
	 */
	public static class FoodGroup extends LinkedHashSet {
		private String name = null;
		
		public FoodGroup (String name) {
			this.name = name;
		}
		
		public String getName() {
			return name;
		}
	}
    
    /**
     * Shows the sum of the subtotals of the active items and rebuilds it when any item's cost
     * changes or an item is checked or unchecked.
     */
    public static class TotalCostLabel extends JLabel {
    	private float totalValue;
    	/**
    	 * The same set object the menu holds, expected to contain only Priced items since
    	 * recalculate casts each element.
    	 */
    	private HashSet priceS;
    	private DecimalFormat df;
    	private final RestaurantMenu menu;

		public TotalCostLabel(RestaurantMenu menu, HashSet priceS) {
			this.menu = menu;
			totalValue = 0;
			this.priceS = priceS;
			df = new DecimalFormat("$#0.00; -$#0.00");
			this.setText("Total: "+df.format(totalValue));
		}
		
		/**
		 * Sums from zero each time; for example subtotals 10.48 and 2.45 show as "Total: $12.93",
		 * and an empty set shows $0.00.
		 */
		private void recalculate() {
			Iterator it = priceS.iterator();
			float total = 0f;
			while(it.hasNext()) {
				Priced p = (Priced) it.next();
				total += p.getPrice();
			}
			totalValue = total;
			this.setText("Total: "+df.format(totalValue));
		}
		
		/**
		 * Recalculates first so the summary total matches the current selections even if the label
		 * has not refreshed.
		 */
		public String toString() {
			recalculate();
			return "Total Cost: "+df.format(totalValue)+'\n';
		}
    }
    /**
     * Lays out the title at the top, group tabs on the left, item tabs in the center, and the
     * total label with three buttons at the bottom.
     */
    public RestaurantMenu() {
        // Closing the window ends the whole program.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

		activeSet = new LinkedHashSet();
		// The total label is created here, before any item, so add(FoodConfigurator) can hand it
		// to each item.
		totalCostLabel = new TotalCostLabel(this, activeSet);
		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		tabbedPane = new JTabbedPane();
		contentPane.add(tabbedPane);
		// Tabs placed on the left edge so group names stack vertically beside the item tabs.
		groupTabbedPane = new JTabbedPane(JTabbedPane.LEFT);
		contentPane.add(groupTabbedPane,BorderLayout.WEST);

		JPanel northPanel = new JPanel();
		northPanel.setBackground(Color.white);
		JLabel titleLabel = new JLabel("Una Mas!", JLabel.CENTER);
		titleLabel.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 40));
		titleLabel.setBackground(Color.white);
		titleLabel.setForeground(Color.red);
		northPanel.add(titleLabel);
		contentPane.add(northPanel, BorderLayout.NORTH);
		northPanel.setBorder(new EtchedBorder(Color.cyan,
					Color.blue));
		JPanel southPanel = new JPanel();
		// A single row of three equal cells for the total label and the summary and reset buttons,
		// with Submit added as a fourth component.
		southPanel.setLayout(new GridLayout(1, 3));
		southPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		southPanel.add(totalCostLabel);
		contentPane.add(southPanel, BorderLayout.SOUTH);

		// set up a button to bring up all controls summary
		JButton itemizedSummaryButton = 
		new JButton("Itemized Summary");
		itemizedSummaryButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A modal dialog owned by the frame; setVisible blocks until the user closes
					// it.
					JDialog d=new JDialog(menu,
						"Itemized Summary", 
						true);
					Container dContentPane = 
						d.getContentPane();
					JTextArea itemizedTextArea = 
						new JTextArea(menu.toString());
					itemizedTextArea.setFont(
						new Font("Monospaced", 
						Font.PLAIN, 15));
					dContentPane.setLayout(
						new BoxLayout(
							dContentPane, 
							BoxLayout.Y_AXIS));
					dContentPane.add(
						new JScrollPane(
							itemizedTextArea));
					dContentPane.add(
						new JLabel("Please visit waiter.com " +
							"for more restaurants"));
					d.setLocationRelativeTo(menu);
					d.setSize(400, 300);
					d.setVisible(true);
				}
			});
		southPanel.add(itemizedSummaryButton);
		JButton reset = new JButton("Reset");
		reset.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Walks each group panel and unchecks every item check box, which fires the
					// item listeners that remove the tabs, drop items from the active set and
					// refresh the total; option choices inside each item are left as they were.
					Component[] panels = 
					groupTabbedPane.getComponents();
					for(int h=0;h<panels.length;h++){
						Component[] items = 
							((JPanel) 
							panels[h]).getComponents();
						for(int i=0;i<items.length;i++) {
							// each group panel starts with its header label
							if(items[i] instanceof JCheckBox)
								((JCheckBox) items[i]).setSelected(false);
						}
					}
				}
			});
		southPanel.add(reset);
		JButton submit = new JButton("Submit");
		submit.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Shows a modal pickup message, and because the dialog blocks, the exit below
					// runs only after it is closed.
					JDialog d=new JDialog(menu,
						"Order confirmation", 
						true);
					Container dContentPane = 
						d.getContentPane();
					JTextArea itemizedTextArea = 
						new JTextArea("You may pick up your order in 20 minutes\n" +
							"at the following address\n\n" +
							"Una Mas!\n" +
							"2559 N. First Street @ Trimble\n" +
							"San Jose, CA 95131");
					itemizedTextArea.setFont(
						new Font("Monospaced", 
						Font.PLAIN, 15));
					dContentPane.setLayout(
						new BoxLayout(
							dContentPane, 
							BoxLayout.Y_AXIS));
					dContentPane.add(
						new JScrollPane(
							itemizedTextArea));
					dContentPane.add(
						new JLabel("Please visit waiter.com " +
							"for more restaurants"));
					d.setLocationRelativeTo(menu);
					d.setSize(400, 300);
					d.setVisible(true);
					// Ends the program once the confirmation dialog is dismissed.
					System.exit(0);
				}
			});
		southPanel.add(submit);
    }
    
    /**
     * Creates the group's panel and left tab, adds a header label with the group name, then one
     * check box per item in the group's order.
     */
    public void add (FoodGroup fg) {
    	// Replacing foodPanel here makes the following header and item calls write into this
    	// group's panel.
    	foodPanel = new JPanel();
    	foodPanel.setLayout(new BoxLayout(foodPanel, BoxLayout.Y_AXIS));
    	groupTabbedPane.add(fg.getName(), foodPanel);
   		add(fg.getName());
    	Iterator i = fg.iterator();
   		while(i.hasNext())
   			add((FoodConfigurator) i.next());
    }
    
    public void add(FoodConfigurator fc) {
        // Links the item's CostPanel to the total label so option and quantity changes refresh the
        // total while the item is active.
        fc.addRecalculateListener(this.totalCostLabel);
        JCheckBox jcb = new JCheckBox(fc.name);
        foodPanel.add(jcb);
        // Checking shows the item's tab and makes it current and adds it to the active set;
        // unchecking removes both, and either way the total is recomputed.
        jcb.addItemListener(
        	new ItemListener() {
        		public void itemStateChanged(ItemEvent ie) {
        			if (ie.getStateChange() 
        				== ItemEvent.SELECTED) {
        				// Uses the item's configurator panel itself as the tab, so its options
        				// keep their state between uncheck and recheck.
        				tabbedPane.addTab(
        					fc.name, fc);
        				tabbedPane.setSelectedComponent(fc);
        				activeSet.add(fc);
        			} else {
        				tabbedPane.remove(fc);
        				activeSet.remove(fc);
        			}
        			// Needed here because changing the active set does not go through any
        			// CostPanel, which is the other path that refreshes the total.
        			totalCostLabel.recalculate();
        		}
        	});
            
    }
    
    /**
     * Adds a bold 20-point heading to the current group panel; used for the group name.
     */
    public void add(String text) {
    	JLabel textLabel = new JLabel(text);
    	textLabel.setFont(new Font
    		("SansSerif", Font.BOLD, 20));
    	foodPanel.add(textLabel);
    }
    
    /**
     * Joins a header, each active item's block in checking order, a rule and the recalculated
     * total line.
     */
    public String toString() {
    	String itemized="Una Mas!\n========\n\n";
		Iterator it = activeSet.iterator();
		while(it.hasNext()) {
			FoodConfigurator fc = (FoodConfigurator) it.next();
			itemized += fc.toString();
		}
		itemized += "\n=====================\n";
		itemized += totalCostLabel.toString();
		return itemized;
    }
  
    /**
     * Builds the window, fills six food groups with their items and options, adds each group in
     * turn, and shows the window.
     */
    public static void main (String[] args) {
        RestaurantMenu menu = new RestaurantMenu();
        menu.setTitle("Restaurant Menu");
        menu.setSize(850,550);
        
        // create food items
        FoodGroup burrito = new FoodGroup("Burrito");
        // Each group is filled first and then passed to menu.add, which creates its left tab and
        // check boxes.
        FoodGroup beverage = new FoodGroup("Beverages");
    	FoodGroup combo = new FoodGroup("Combos");
    	FoodGroup favoritos = new FoodGroup("Favoritos");
    	FoodGroup tacosQuesadillas = new FoodGroup("Tacos y Quesadillas");
    	FoodGroup soupsSalads = new FoodGroup("Soups y Ensaladas");
        
        // bean "string" types and cost
        String[] veggies = {"The Works (Extra Cheese, guacamole, & sour cream) ($1.25)", 
                            "Wet Style (melted cheese, guacamole, special sauces and sour cream) ($1.35)"};
        String[] burritoSizes = {"Chico Size($3.99)", "Regular Size($4.89)"};
        String[] meatType = {"Grilled Chicken", "Grilled Steak"};
        String[] beanType = {"Pinto Beans", "Black beans","Refried beans"};
        String[] sauceType = {"Mild Sauce","Hot Sauce","No Sauce"};
        String[] fishType = {"Crispy Baja-Style","Grilled Cabo Style"};
        String[] tacoType = {"Chicken","Steak"}; 
        String[] addMeat = {"Add Grilled Chicken($1.39)", "Add Grilled Steak($1.39)"};
        float[] addMeatPrice = {1.39f, 1.39f};
        // Paired by index with burritoSizes, so the first size prices at 3.99 and the second at
        // 4.89.
        float[] prices = {3.99f,4.89f};
        float[] veggiesPrices = {1.25f,1.35f};
        // create the food stuff and add
    	FoodConfigurator fc = new FoodConfigurator("Una Mas Burrito", "Grilled chicken or steak, pinto beans, rice, Salsa Fresca &\n" +
                                                "your choice of hot or mild sauce");
        // The first burrito has no base price, so its cost comes from the size box plus any
        // checked extras.
        fc.addComboBox("Choose Size", burritoSizes, prices);
        // Unpriced boxes such as meat type and sauce only add a line to the summary.
        fc.addComboBox("Choose Type", meatType);
        fc.addCheckBoxGroup("Choose Extras", veggies, veggiesPrices);
        fc.addRadioButtonGroup("Choose Beans", beanType);
        fc.addComboBox("Choose Sauce", sauceType);
        burrito.add(fc);
       
        // Items with a fixed price pass it as a third argument, and their extras are added on top.
        fc = new FoodConfigurator("Vegeteriano Burrito", "Garden fresh veggies, guac, rice, cheese, Salsa Fresca, \nblack beans, Roasted Pasilla & Corn Salsa.($4.75) ", 4.75f);
        fc.addCheckBoxGroup("Choose Extras", veggies, veggiesPrices);
        fc.addRadioButtonGroup("Choose Beans", beanType);
        burrito.add(fc);
        
        fc = new FoodConfigurator("Thai Chicken Burrito", "Marinated Chicken, Roasted Pineapple Salsa, sesame seeds &\n" +
                                                        "rice in a warm tortilla. ($5.39)", 5.39f);
        burrito.add(fc);
        
        fc = new FoodConfigurator("Pescado Burrito", "Battered crispy Baja style or grilled Cabo style fish fillet, \n" +
                                                "rice, shredded cabbage & Chipotle Salsa.($4.99)", 4.99f);
        fc.addCheckBoxGroup("Choose Extras", veggies, veggiesPrices);
        fc.addComboBox("Select Type", fishType);
        burrito.add(fc);
        
        fc = new FoodConfigurator("Gallito Burrito", "Grilled chicken, lots of cheese, guac & salsa fresca.($5.15)", 5.15f);
        fc.addCheckBoxGroup("Choose Extras", veggies, veggiesPrices);
        burrito.add(fc);

        fc = new FoodConfigurator("Bean & Cheese Burrito", "The basics. Just pinto beans & jack cheese.($3.59)", 3.59f);
        fc.addCheckBoxGroup("Choose Extras", veggies, veggiesPrices);
        fc.addRadioButtonGroup("Choose Beans", beanType);
        burrito.add(fc);
        
        fc = new FoodConfigurator("El Cheapo Burrito", "Simple burrito with pinto beans, rice, Salsa Fresca & \n" +
                                                    "your choice of Hot or Mild Sauce ($3.45)", 3.45f);
        fc.addCheckBoxGroup("Choose Extras", veggies, veggiesPrices);
        fc.addComboBox("Choose Sauce", sauceType);
        fc.addRadioButtonGroup("Choose Beans", beanType);
        burrito.add(fc);
        
        // Adding the group builds its tab; the later groups follow the same order of fill then
        // add.
        menu.add(burrito);
        
    	String[] comboString={
    		"UnaMas Taco",
    		"Pescado Fish (Crispy Baja Style)",
    		"Pescado Fish (Grilled Cabo Style)",
    		"Taco",
    		"Chicken Taquitos",
    		"Crispy Chicken Taco",
    		"Quesadilla Chica"};
    	String[] sideType={"Pinto Beans","Black beans","Refried beans","Rice"};
    	// A fixed-price item whose three combo boxes are all unpriced, so its cost is only the
    	// base price times quantity.
    	fc = new FoodConfigurator("Combos", "Choose any two (2) of the following: UnaMas Taco, Pescado Fish\n" +
        											"Taco, Chicken Taquitos, Crispy Chicken Taco, Quesadilla Chica.\n" +
        											"Includes chips and your choice of rice or beans.($5.39)",5.39f);
        fc.addComboBox("Choose First Item", comboString);
        fc.addComboBox("Choose Second Item", comboString);
        fc.addComboBox("Select Sides", sideType);
        combo.add(fc);
    	menu.add(combo);
    	// entréees
        fc = new FoodConfigurator("Enchiladas", "Grilled chicken or steak & cheese in soft corn tortillas with\n" +
        										"special sauces. Served with chips, rice & beans.($5.95)\n", 
        										5.95f);
        fc.addRadioButtonGroup("Choose Type", tacoType);
        favoritos.add(fc);
        
        fc = new FoodConfigurator("Nachos", "Fresh chips topped with pinto beans, cheese, sour cream, guacamole &\n" +
        									"Salsas Fresca. Add freshly grilled marinated chicken or steak for\n" + 
        									"only $1.39.($4.75)", 4.75f);
        fc.addCheckBoxGroup("Add Chicken or Steak", addMeat, addMeatPrice);
        favoritos.add(fc);        
        
        fc = new FoodConfigurator("Bottomless Basket of Chips", "A huge basket of chips and salsa refills are free for dine-in\n" +
        															"orders only.($1.99)", 1.99f);
        fc.addCheckBox("Add Extras", "Add Guacamole ($1.16)", 1.16f);
        favoritos.add(fc);
        
        fc= new FoodConfigurator("5-Layer Dip & Chips", "Layers of refried beans, cheese, guacamole, Salsa Fresca & sour\n" + 
        												"cream with a basket of tortilla chips.($3.99)", 3.99f);
        favoritos.add(fc);
        menu.add(favoritos);
        
        String[] tacos={"Chicken","Steak","Veggies"};
        fc = new FoodConfigurator("UnaMas Taco", "Our original soft taco with chicken, steak or veggies topped with\n" +
        											"cheese, pinto beans, & hot or mild sauce.($2.45)", 2.45f);
        fc.addComboBox("Choose Type", tacos);
        fc.addComboBox("Choose Sauce", sauceType);
        tacosQuesadillas.add(fc);
        
        fc= new FoodConfigurator("Pescado Fish Taco", "Our famous fish taco battered in crispy Baja style or grilled Cabo\n" + 
        											"style in soft corn tortillas.($2.45)", 2.45f);
        fc.addComboBox("Choose Type", fishType);
        tacosQuesadillas.add(fc);
        
        fc= new FoodConfigurator("Crispy Chicken Taco", "Lightly fried corn tortillas filled with Romaine lettuce, Monterey\n" + 
        											"Jack cheese, Salsa Fresca & guacamole.($2.55)", 2.55f);
        tacosQuesadillas.add(fc);
        
        fc= new FoodConfigurator("Taqueria Taco", "A perfect light snack. Chicken or steak on warm tortillas with\n" +
        											"onions, fresh cilantro & spicy Barrio Salsa.($1.69)", 1.69f);
        fc.addComboBox("Choose Type", tacoType);
        tacosQuesadillas.add(fc);
        
        fc= new FoodConfigurator("Taqueria Taco Basket", "Try this light meal. Two Taqueria Tacos, warm chips & your choice of\n" +
       											"rice or beans.($3.65)", 3.65f);
        fc.addComboBox("Select Type", sideType);
        tacosQuesadillas.add(fc);
        
        fc= new FoodConfigurator("Quesadilla Grande", "Giant flour tortilla, Jack cheese & Salsa Fresca with a side of\n" +
        											"guacamole. Add grilled chicken or steak for $1.39.($4.29)", 4.29f);
        fc.addCheckBoxGroup("Add Chicken or Steak", addMeat, addMeatPrice);
        tacosQuesadillas.add(fc);
        
        fc= new FoodConfigurator("Quesadilla Chica", "Flour tortilla filled with plenty of cheese & Salsa Fresca.($2.55)", 2.55f);
        tacosQuesadillas.add(fc);
               
        menu.add(tacosQuesadillas);
        
        // Soup has no base price; its cost is the cup or bowl price selected here.
        String[] cupbowl={"Cup ($2.79)","Bowl ($3.89"};
        float[] cbprice={2.79f,3.89f};
        fc = new FoodConfigurator("Tortilla Soup", "Marinated chicken, fresh avocado, cheese & tortilla strips in a\n" +
        											"spicy chicken broth. ($2.79/$3.89)");
        fc.addComboBox("Choose Size", cupbowl,cbprice);
        soupsSalads.add(fc);
        
        fc =new FoodConfigurator("Verde Salad", "A great starter. Romaine lettuce, black beans & a light Jalapeno\n" +
         										"vinaigrette dressing on the side.($2.69)", 2.69f);
        fc.addCheckBoxGroup("Add Chicken or Steak", addMeat, addMeatPrice);
        soupsSalads.add(fc);
        
        fc =new FoodConfigurator("TJ Caesar Salad", "Fresh Romaine lettuce, shredded cheese, tortilla strips & Caesar\n" +
        											"dressing. Served with a tomato tortilla.($4.69)", 4.69f);
        fc.addCheckBoxGroup("Add Chicken or Steak", addMeat, addMeatPrice);
        soupsSalads.add(fc);
        
        fc =new FoodConfigurator("Tostada Salad", "Fresh Romaine lettuce, black beans, cheese, Salsa Fresca &\n" +
         										"guacamole served in a crispy tortilla shell.($4.75)", 4.75f);
		fc.addCheckBoxGroup("Add Chicken or Steak", addMeat, addMeatPrice);
		soupsSalads.add(fc);
        
        menu.add(soupsSalads);
        
        // beverages
        String[] SodaSize={"Regular Size ($1.29)","Large Size ($1.49"};
        float[] SodaSizePrice={1.29f,1.49f};
        String[] SodaType={"Pepsi","Diet Pepsi","Mt. Dew","7up","Root Beer","Pepper","Orange Drink"};
        // Beverages with sizes rely on a priced size box instead of a base price.
        fc = new FoodConfigurator("Soda(s)", "Choose from Pepsi, Diet Pepsi, Mt. Dew, 7up, Root Beer,\n" +
        											"Drestaurant. Pepper, or Orange Drink. Regular or Large Size. ($1.29/$1.49)");
        fc.addComboBox("Choose Size", SodaSize,SodaSizePrice);
        fc.addComboBox("Choose Type", SodaType);
        beverage.add(fc);
        
        String[] teaType={"Regular flavor","Raspberry","Tangerine"};
        fc = new FoodConfigurator("Iced Tea", "Choose from regular, raspberry or tangerine. Regular or\n" +
        											"Large Size. ($1.29/$1.49)");
		fc.addComboBox("Choose Size", SodaSize,SodaSizePrice);
		fc.addComboBox("Choose Type", teaType);
		beverage.add(fc);
			
		String[] frescaSize={"Regular Size ($1.75)","Large Size ($2.35)"};
		float[] frescaSizePrice= {1.75f,2.35f};
		fc = new FoodConfigurator("Fresh Aqua Frescas", "($1.75/$2.35)");
        fc.addComboBox("Choose Size", frescaSize,frescaSizePrice);
        beverage.add(fc);
        
        fc = new FoodConfigurator("Una Mas Horchata", "Cinnamon rice waterestaurant. ($1.75/$2.35)");
        fc.addComboBox("Choose Size", frescaSize,frescaSizePrice);
        beverage.add(fc);
        
        fc= new FoodConfigurator("Bottled Water", "($1.39)", 1.39f);
        beverage.add(fc);

		
		String[] beerType={"Domestic ($2.35)", "Imported ($2.85)"};
		float[] beerPrice={2.35f, 2.85f};
		fc = new FoodConfigurator("Cold Beer", "Choose Domestic or Imported. ($2.35/$2.85)");
		fc.addComboBox("Choose Size", beerType,beerPrice);
		beverage.add(fc);
		
        // The last group is added before the window is shown, so all tabs exist when it first
        // appears.
        menu.add(beverage);
        // show off the menu
        menu.setVisible(true);
    }
}
