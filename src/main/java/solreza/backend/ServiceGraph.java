/*
 * Builds one fixed graph of factories and providers for the backend, all created eagerly when a
 * ServiceGraph is constructed from a PgHolder. A single T7 module and the root provider reached
 * through pgHolder.parent are passed into most constructors. Each built node is handed by
 * reference to the nodes created after it, so consumers share the same instances. Construction
 * runs in a fixed order: the constructor builds a first batch of final fields, calls wireServices
 * to fill the mutable fields, then builds the remaining final fields, many of which read what
 * wireServices produced. Moving an assignment above the fields it reads hands null to its
 * consumer, because an unassigned field still holds its default.
 */
package solreza.backend;

/**
 * Wires the backend's factories and scoped providers together.
 */
public final class ServiceGraph {
    /**
     * Every field from here down to the final block is assigned inside wireServices rather than
     * directly in the constructor. Java does not allow a final field to be assigned from a
     * separate method, which is why this block is mutable. Until wireServices runs, each of these
     * fields holds null.
     */
    public javax.inject.Provider providerCb;
    public G9 factoryG9;
    public javax.inject.Provider providerdb;
    public tc factorytc;
    public javax.inject.Provider providerFc;
    public vc factoryvc;
    public Gc factoryGc;
    public uc factoryuc;
    public javax.inject.Provider providereb;
    public sc factorysc;
    public javax.inject.Provider providerkc;
    public Yb factoryYb;
    public ec factoryec;
    public Sc factorySc;
    public hb factoryhb;
    public Kc factoryKc;
    public javax.inject.Provider providerN8;
    public Rc factoryRc;
    public javax.inject.Provider providerM8;
    public javax.inject.Provider providerZ9;
    public javax.inject.Provider providerxc;
    /**
     * Assigned near the end of wireServices from the root provider alone, with no module. Its only
     * reader is the aa provider that the constructor builds afterwards.
     */
    public RootBoundFactory rootBoundFactory;
    public javax.inject.Provider providerk9;
    public V7 factoryV7;
    public ib factoryib;
    public CB factoryCB;
    public U7 factoryU7;
    public sb factorysb;
    public javax.inject.Provider providerrb;
    public g9 factoryg9;
    public javax.inject.Provider providerX8;
    public Z8 factoryZ8;
    public javax.inject.Provider providerlc;
    public javax.inject.Provider providerE8;
    public javax.inject.Provider providerqc;
    public Y8 factoryY8;
    public ja factoryja;
    public W8 factoryW8;
    public Xb factoryXb;
    public javax.inject.Provider providerR9;
    public Ta factoryTa;
    public ka factoryka;
    public Q8 factoryQ8;
    public q9 factoryq9;
    public La factoryLa;
    public C9 factoryC9;
    public R8 factoryR8;
    public javax.inject.Provider providerla;
    public Mb factoryMb;
    public na factoryna;
    public Ub factoryUb;
    public oa factoryoa;
    public Rb factoryRb;
    public E9 factoryE9;
    public Pb factoryPb;
    public ma factoryma;
    public W7 factoryW7;
    public M9 factoryM9;
    public Ac factoryAc;
    public javax.inject.Provider providery9;
    public O9 factoryO9;
    public L9 factoryL9;
    public z8 factoryz8;
    public z9 factoryz9;
    public javax.inject.Provider providerpa;
    public javax.inject.Provider providerHb;
    public qa factoryqa;
    public javax.inject.Provider providerJb;
    public x8 factoryx8;
    public javax.inject.Provider provideric;
    public Ob factoryOb;
    public jc factoryjc;
    public S8 factoryS8;
    public Ib factoryIb;
    public javax.inject.Provider providert8;
    public javax.inject.Provider providerra;
    public javax.inject.Provider providerHc;
    public sa factorysa;
    public javax.inject.Provider providerDa;
    public K9 factoryK9;
    public javax.inject.Provider providerXa;
    public javax.inject.Provider providerza;
    public javax.inject.Provider providerd9;
    public X7 factoryX7;
    public javax.inject.Provider providerfb;
    public v9 factoryv9;
    public javax.inject.Provider providerEb;
    public javax.inject.Provider provideroc;
    public javax.inject.Provider providerzb;
    public javax.inject.Provider providerpc;
    public Ab factoryAb;
    public javax.inject.Provider providerW9;
    public javax.inject.Provider providervb;
    public H9 factoryH9;
    public javax.inject.Provider providerBb;
    public j9 factoryj9;
    /**
     * The constructor and wireServices read parent.rootProvider through this holder many times.
     * Both pgHolder and its parent must therefore be non-null, or construction fails with a
     * NullPointerException at the first such read.
     */
    public final PgHolder pgHolder;
    /**
     * The one T7 instance made per graph. It is passed to most nodes below, so they share this
     * module instead of each receiving its own.
     */
    public final T7 module;
    /**
     * Final fields from here on are assigned in the constructor. Those set after the wireServices
     * call may consume the mutable fields above.
     */
    public final javax.inject.Provider providerU9;
    public final u8 factoryu8;
    public final javax.inject.Provider providerZ7;
    public final javax.inject.Provider providerKb;
    public final Y7 factoryY7;
    public final javax.inject.Provider providerB8;
    public final javax.inject.Provider providerpb;
    public final javax.inject.Provider providerI9;
    public final javax.inject.Provider providerr8;
    public final p8 factoryp8;
    public final javax.inject.Provider providert9;
    public final javax.inject.Provider providerYc;
    public final u9 factoryu9;
    public final javax.inject.Provider providerJc;
    public final q8 factoryq8;
    public final javax.inject.Provider providerp9;
    public final Lb factoryLb;
    public final javax.inject.Provider providerO8;
    public final i8 factoryi8;
    public final javax.inject.Provider providerya;
    public final javax.inject.Provider providerk8;
    public final j8 factoryj8;
    public final javax.inject.Provider providerga;
    public final javax.inject.Provider providerg8;
    public final h8 factoryh8;
    public final javax.inject.Provider providerKa;
    public final A8 factoryA8;
    public final o9 factoryo9;
    public final javax.inject.Provider providerVb;
    public final javax.inject.Provider providerl8;
    public final javax.inject.Provider providerl9;
    public final r9 factoryr9;
    public final m9 factorym9;
    public final U8 factoryU8;
    public final javax.inject.Provider providerT8;
    public final javax.inject.Provider providerC8;
    public final javax.inject.Provider providerm8;
    public final javax.inject.Provider providermb;
    public final javax.inject.Provider providerWb;
    public final javax.inject.Provider providerjb;
    public final javax.inject.Provider providerlb;
    public final javax.inject.Provider providerkb;
    public final javax.inject.Provider providerYa;
    public final javax.inject.Provider providerZa;
    public final javax.inject.Provider providerbd;
    public final javax.inject.Provider providerOc;
    public final javax.inject.Provider providere8;
    public final f8 factoryf8;
    public final h9 factoryh9;
    public final javax.inject.Provider providernb;
    public final javax.inject.Provider providerBc;
    public final javax.inject.Provider providerCc;
    public final javax.inject.Provider providerqb;
    public final javax.inject.Provider provideryc;
    public final javax.inject.Provider providercd;
    public final javax.inject.Provider providerab;
    public final javax.inject.Provider providerTc;
    public final javax.inject.Provider providerNc;
    public final javax.inject.Provider providerPc;
    public final Qc factoryQc;
    public final zc factoryzc;
    public final s9 factorys9;
    public final F9 factoryF9;
    public final o8 factoryo8;
    public final n8 factoryn8;
    public final a9 factorya9;
    public final bc factorybc;
    public final e9 factorye9;
    public final Ja factoryJa;
    public final javax.inject.Provider providerA9;
    public final javax.inject.Provider providerWa;
    public final javax.inject.Provider providerwa;
    public final javax.inject.Provider providerua;
    public final javax.inject.Provider providerva;
    public final hd factoryhd;
    public final javax.inject.Provider providerK8;
    public final javax.inject.Provider providerxa;
    public final B9 factoryB9;
    public final wc factorywc;
    public final javax.inject.Provider providerZc;
    public final javax.inject.Provider providerad;
    public final javax.inject.Provider providerNa;
    public final Uc factoryUc;
    public final javax.inject.Provider providerVc;
    public final Wc factoryWc;
    public final javax.inject.Provider providerXc;
    public final fd factoryfd;
    public final gd factorygd;
    public final javax.inject.Provider providerb9;
    public final c9 factoryc9;
    public final b8 factoryb8;
    public final javax.inject.Provider providerMc;
    public final javax.inject.Provider providerob;
    public final javax.inject.Provider providerf9;
    public final javax.inject.Provider providerx9;
    public final w9 factoryw9;
    public final javax.inject.Provider providerRa;
    public final D9 factoryD9;
    public final V8 factoryV8;
    public final w8 factoryw8;
    public final F8 factoryF8;
    public final N9 factoryN9;
    public final J9 factoryJ9;
    public final javax.inject.Provider provideraa;
    public final javax.inject.Provider providerfa;
    public final javax.inject.Provider providergb;
    public final javax.inject.Provider providerbb;
    public final javax.inject.Provider providera8;
    public final cb factorycb;
    public final javax.inject.Provider providergc;
    public final L8 factoryL8;
    public final javax.inject.Provider providerZb;
    public final ac factoryac;
    public final hc factoryhc;
    public final javax.inject.Provider providerI8;
    public final J8 factoryJ8;
    public final javax.inject.Provider providerBa;
    public final Ca factoryCa;
    public final javax.inject.Provider providerSb;
    public final Tb factoryTb;
    public final javax.inject.Provider providerHa;
    public final Ia factoryIa;
    public final Ea factoryEa;
    public final Ic factoryIc;
    public final javax.inject.Provider providerFa;
    public final fc factoryfc;
    public final javax.inject.Provider providerG8;
    public final javax.inject.Provider providerQa;
    public final H8 factoryH8;
    public final javax.inject.Provider providerGa;
    public final cc factorycc;
    public final Fb factoryFb;
    public final wb factorywb;
    public final javax.inject.Provider providertb;
    public final ub factoryub;
    public final javax.inject.Provider providerDb;
    public final dc factorydc;
    public final javax.inject.Provider providerxb;
    public final yb factoryyb;
    public final javax.inject.Provider providerdd;
    public final ed factoryed;
    public final javax.inject.Provider providerba;
    public final javax.inject.Provider providery8;
    public final javax.inject.Provider providerca;
    public final mc factorymc;
    public final javax.inject.Provider providerAa;
    public final javax.inject.Provider providerOa;
    public final Pa factoryPa;
    public final rc factoryrc;
    public final javax.inject.Provider providernc;
    public final javax.inject.Provider providerda;
    public final javax.inject.Provider providerUa;
    public final Va factoryVa;
    public final javax.inject.Provider providerX9;
    public final javax.inject.Provider providerT9;
    public final javax.inject.Provider providerDc;
    public final Ec factoryEc;
    public final javax.inject.Provider providerc8;
    public final d8 factoryd8;
    public final javax.inject.Provider providerea;
    public final javax.inject.Provider providerMa;
    public final javax.inject.Provider providerV9;
    public final javax.inject.Provider providerY9;
    public final javax.inject.Provider provideri9;
    public final javax.inject.Provider providern9;
    public final javax.inject.Provider providerS9;
    public final javax.inject.Provider providerha;
    public final javax.inject.Provider providerP9;
    public final javax.inject.Provider providerQ9;
    public final javax.inject.Provider providerD8;
    public final de factoryde;

    /**
     * Builds the graph in dependency order: each argument handed to a constructor must already be
     * assigned, or the consumer receives null. For example, r8 takes pb and I9, so both are built
     * on earlier lines.
     */
    public ServiceGraph(PgHolder pgHolder) {
        this.pgHolder = pgHolder;
        module = new T7();
        // Each provider is a freshly built node wrapped with ScopedProviders.Cached.of, and it is
        // the wrapper that gets stored. Every consumer of U9 receives this same wrapper object.
        providerU9 = ScopedProviders.Cached.of(new U9(module));
        // v8 lives only in a local variable, so after construction it is reachable only through
        // factoryu8. The same holds for the other locals such as Lc, ta, s8, Nb and Gb.
        javax.inject.Provider providerv8 = ScopedProviders.Cached.of(new v8(module));
        // Factories are stored as the constructed object itself, without the ScopedProviders
        // wrapper used for providers.
        factoryu8 = new u8(module, providerv8);
        providerZ7 = ScopedProviders.Cached.of(new Z7(module));
        providerKb = ScopedProviders.Cached.of(new Kb(module));
        factoryY7 = new Y7(module, providerZ7, providerKb);
        // This is the first read of pgHolder.parent.rootProvider, so a null holder or parent
        // throws here. B8 also needs u8 and Y7 from the lines above.
        providerB8 = ScopedProviders.Cached.of(new B8(module, pgHolder.parent.rootProvider, factoryu8, factoryY7));
        providerpb = ScopedProviders.Cached.of(new pb(module));
        providerI9 = ScopedProviders.Cached.of(new I9(module, pgHolder.parent.rootProvider));
        // r8 takes pb and I9 from the two lines above. It is later fed to many nodes, including
        // p9, h9, m9 and nb.
        providerr8 = ScopedProviders.Cached.of(new r8(module, pgHolder.parent.rootProvider, providerpb, providerI9));
        factoryp8 = new p8(module, providerr8);
        providert9 = ScopedProviders.Cached.of(new t9(module, pgHolder.parent.rootProvider));
        providerYc = ScopedProviders.Cached.of(new Yc(module, pgHolder.parent.rootProvider));
        // Lc is local and is passed only to u9.
        javax.inject.Provider providerLc = ScopedProviders.Cached.of(new Lc(module, pgHolder.parent.rootProvider));
        factoryu9 = new u9(module, providert9, providerYc, providerLc);
        providerJc = ScopedProviders.Cached.of(new Jc(module, pgHolder.parent.rootProvider));
        javax.inject.Provider providerta = ScopedProviders.Cached.of(new ta(module));
        factoryq8 = new q8(module);
        // p9 draws on six earlier nodes plus the root provider. A large share of the later nodes
        // take p9, so every one of them must stay below this line.
        providerp9 = ScopedProviders.Cached.of(new p9(module, providerpb, providerI9, providerJc, providerta, providerr8,
                factoryq8, pgHolder.parent.rootProvider));
        factoryLb = new Lb(module, providerKb);
        providerO8 = ScopedProviders.Cached.of(new O8(module, providerp9, factoryLb));
        factoryi8 = new i8(module, providerO8);
        providerya = ScopedProviders.Cached.of(new ya(module));
        providerk8 = ScopedProviders.Cached.of(new k8(module));
        factoryj8 = new j8(module, providerya, providerk8, providerKb);
        providerga = ScopedProviders.Cached.of(new ga(module));
        providerg8 = ScopedProviders.Cached.of(new g8(module, pgHolder.parent.rootProvider));
        factoryh8 = new h8(module, providerg8);
        providerKa = ScopedProviders.Cached.of(new Ka(module));
        factoryA8 = new A8(module, providerI9, factoryh8, providerKa);
        factoryo9 = new o9(module, providerp9);
        providerVb = ScopedProviders.Cached.of(new Vb(module, providerp9));
        providerl8 = ScopedProviders.Cached.of(new l8(module, providerr8));
        providerl9 = ScopedProviders.Cached.of(new l9(module, pgHolder.parent.rootProvider));
        // m9 takes r9, so r9 is built first. Both must precede U8, which combines o9, p8, Kb, Vb,
        // l8 and m9.
        factoryr9 = new r9(module, providerp9);
        factorym9 = new m9(module, providerl9, providerr8, factoryr9);
        factoryU8 = new U8(module, factoryo9, factoryp8, providerKb, providerVb, providerl8, factorym9);
        providerT8 = ScopedProviders.Cached.of(new T8(module));
        providerC8 = ScopedProviders.Cached.of(new C8(module, providerI9, providerr8));
        providerm8 = ScopedProviders.Cached.of(new m8(module, providerr8));
        providermb = ScopedProviders.Cached.of(new mb(module, pgHolder.parent.rootProvider));
        providerWb = ScopedProviders.Cached.of(new Wb(module, providerp9));
        providerjb = ScopedProviders.Cached.of(new jb(module, pgHolder.parent.rootProvider, providermb, providerp9,
                providerWb, providerl9));
        providerlb = ScopedProviders.Cached.of(new lb(module, providerp9));
        providerkb = ScopedProviders.Cached.of(new kb(module, providerr8));
        providerYa = ScopedProviders.Cached.of(new Ya(module));
        providerZa = ScopedProviders.Cached.of(new Za(module));
        providerbd = ScopedProviders.Cached.of(new bd(module, pgHolder.parent.rootProvider));
        providerOc = ScopedProviders.Cached.of(new Oc(module, pgHolder.parent.rootProvider));
        providere8 = ScopedProviders.Cached.of(new e8(module, pgHolder.parent.rootProvider));
        factoryf8 = new f8(module, providere8);
        factoryh9 = new h9(module, providerr8);
        // nb takes fourteen earlier nodes besides the module. Among them is jb, which itself
        // needed mb, p9, Wb and l9. Moving any of those below this line would pass null into nb.
        providernb = ScopedProviders.Cached.of(new nb(module, providerjb, providermb, providerlb, providerkb, providerKb,
                providerYa, providerZa, providerr8, providerbd, providerOc, factoryf8, factoryh9, providerU9, factoryh8));
        providerBc = ScopedProviders.Cached.of(new Bc(module, providerr8));
        providerCc = ScopedProviders.Cached.of(new Cc(module, providerp9));
        providerqb = ScopedProviders.Cached.of(new qb(module, providerp9));
        provideryc = ScopedProviders.Cached.of(new yc(module, pgHolder.parent.rootProvider));
        providercd = ScopedProviders.Cached.of(new cd(module, pgHolder.parent.rootProvider));
        providerab = ScopedProviders.Cached.of(new ab(module));
        providerTc = ScopedProviders.Cached.of(new Tc(module, pgHolder.parent.rootProvider));
        providerNc = ScopedProviders.Cached.of(new Nc(module));
        providerPc = ScopedProviders.Cached.of(new Pc(module));
        factoryQc = new Qc(module, providerPc);
        // zc takes fifteen nodes besides the module, including Qc from the line above and the
        // shared Pc provider.
        factoryzc = new zc(module, providerBc, providerCc, providerqb, provideryc, providercd, providerKb, providerab,
                providerr8, providerTc, providerNc, providerPc, factoryh9, factorym9, factoryQc, providerU9);
        factorys9 = new s9(module, providerKb, providerya);
        factoryF9 = new F9(module, providerKb, providerr8, providerya);
        // o8 consumes three fan-in nodes, U8, nb and zc, so it must follow all of them. n8 then
        // takes o8, and e9 takes n8, so these three lines keep this order.
        factoryo8 = new o8(module, factoryU8, providerT8, providerC8, providerm8, providernb, factoryzc, factorys9,
                factoryf8, factoryF9, providerr8, providerKb);
        factoryn8 = new n8(module, providerKb, providerr8, factoryA8, factoryo8, providerp9, factoryh8, providerKa);
        factorya9 = new a9(module, providerKb, providerya);
        factorybc = new bc(module, providerKb, factorym9, providerPc);
        factorye9 = new e9(module, providerKb, providerp9, providerya, factoryn8, providerr8, factorya9, factorybc);
        factoryJa = new Ja(module, providerp9);
        // A9, Wa, wa, ua and va are all fed the root provider. Wa takes A9, ua takes wa, and va
        // takes ua. xa then gathers wa, ua and va together with hd and K8.
        providerA9 = ScopedProviders.Cached.of(new A9(module, pgHolder.parent.rootProvider));
        providerWa = ScopedProviders.Cached.of(new Wa(module, pgHolder.parent.rootProvider, providerA9));
        providerwa = ScopedProviders.Cached.of(new wa(module, pgHolder.parent.rootProvider));
        providerua = ScopedProviders.Cached.of(new ua(module, pgHolder.parent.rootProvider, providerwa));
        providerva = ScopedProviders.Cached.of(new va(module, pgHolder.parent.rootProvider, providerua));
        factoryhd = new hd(module, pgHolder.parent.rootProvider);
        providerK8 = ScopedProviders.Cached.of(new K8(module));
        providerxa = ScopedProviders.Cached.of(new xa(module, providerwa, providerua, providerva, factoryhd, providerK8));
        factoryB9 = new B9(module, providerA9);
        factorywc = new wc(module, providerWa, providerxa, factoryB9);
        providerZc = ScopedProviders.Cached.of(new Zc(module, providerp9));
        providerad = ScopedProviders.Cached.of(new ad(module, providerZc));
        providerNa = ScopedProviders.Cached.of(new Na(module, providerp9));
        factoryUc = new Uc(module, providerp9);
        providerVc = ScopedProviders.Cached.of(new Vc(module, factoryUc));
        factoryWc = new Wc(module, providerp9);
        providerXc = ScopedProviders.Cached.of(new Xc(module, factoryWc));
        factoryfd = new fd(module, pgHolder.parent.rootProvider);
        factorygd = new gd(module, pgHolder.parent.rootProvider);
        // b9 reuses the Y7 factory made near the top. c9 then combines U9, b9, o9, p8, e9 and B8,
        // and b8 on the next line takes c9.
        providerb9 = ScopedProviders.Cached.of(new b9(module, factoryY7, providerp9));
        factoryc9 = new c9(module, providerU9, providerb9, factoryo9, factoryp8, factorye9, providerB8);
        factoryb8 = new b8(module, factoryf8, factoryh8, factoryc9, providerKb, providerya);
        providerMc = ScopedProviders.Cached.of(new Mc(module));
        // ob takes eighteen nodes besides the module, among them n8, nb, b8 and Mc. It must
        // therefore follow each of them.
        providerob = ScopedProviders.Cached.of(new ob(module, factoryn8, providerB8, factoryo9, factoryp8, providernb,
                providerKb, providerYa, providerZa, factoryf8, factorym9, providerr8, factoryfd, factorygd, factoryh8,
                factoryb8, factoryLb, factoryQc, providerMc));
        // f9 needs ob and zc, and x9 takes f9 in turn. w9 wraps x9, so these three keep this
        // order.
        providerf9 = ScopedProviders.Cached.of(new f9(module, factorym9, providerKb, providerWb, factoryr9, providerad,
                providerp9, providerNa, providerVc, providerXc, factoryzc, providerob, pgHolder.parent.rootProvider));
        providerx9 = ScopedProviders.Cached.of(new x9(module, providerp9, providerKb, providerWb, factoryLb, providerad,
                providerf9, factorym9));
        factoryw9 = new w9(module, providerx9);
        // Ra is the last field built before wireServices. The Ta factory inside that method reads
        // providerRa, so this line has to stay above the call.
        providerRa = ScopedProviders.Cached.of(new Ra(module, pgHolder.parent.rootProvider));
        // Fills every mutable field. It must come after the final fields it reads, such as Wb, ob,
        // nb, f9, x9, w9, Ra and Pc. It must also come before the lines below that pass its
        // results, such as providerdb, factoryTa and providerk9, to their consumers.
        wireServices();
        // From here on the constructor may use fields set by wireServices, although D9 itself
        // needs only Z7, Kb and r8 from the first phase.
        factoryD9 = new D9(module, providerZ7, providerKb, providerr8);
        factoryV8 = new V8(module, providerKb);
        // s8 takes the same pb and I9 inputs as r8 but is a separate node. Being local, it is
        // reachable only through factoryw8.
        javax.inject.Provider providers8 = ScopedProviders.Cached.of(new s8(module, pgHolder.parent.rootProvider,
                providerpb, providerI9));
        factoryw8 = new w8(module, providers8, factoryn8, factoryA8, factoryf8, factoryzc);
        factoryF8 = new F8(module);
        factoryN9 = new N9(module, providerKb, providerya);
        // Nb is used only by J9, and Gb on the line after only by aa.
        Nb factoryNb = new Nb(module);
        factoryJ9 = new J9(module, factoryw8, factoryF8, factoryN9, factoryA8, factoryNb, factoryn8, providerr8);
        Gb factoryGb = new Gb(module, factoryD9, factoryA8);
        // aa mixes both phases. rootBoundFactory, V7, H9, Mb, ra, ja, O9, k9 and xc come from
        // wireServices, and the rest were built in this constructor, so aa can only be created
        // after the call above.
        provideraa = ScopedProviders.Cached.of(new aa(module, providerU9, providerB8, rootBoundFactory, factoryV7,
                factoryD9, factoryV8, factoryJ9, factoryw8, factoryH9, factoryMb, factoryY7, factoryLb, providerra,
                factoryGb, factoryja, factoryF9, factoryO9, factorym9, factoryb8, factoryc9, factoryf8, factoryh8,
                factoryu9, factoryJa, providerk9, providerxc));
        // From wireServices, fa takes xc, Ac, Rb and ib. It also takes ob and jb from the first
        // phase.
        providerfa = ScopedProviders.Cached.of(new fa(module, providerU9, providerxc, factoryAc, providerob, factoryf8,
                factoryh8, factoryu9, factoryRb, factoryib, factoryc9, factoryb8, factoryo9, factorym9, providerjb));
        providergb = ScopedProviders.Cached.of(new gb(module));
        // providerdb and factoryhb come from wireServices. bb and a8 feed the cb factory together
        // with hb.
        providerbb = ScopedProviders.Cached.of(new bb(module, providerp9, providerdb));
        providera8 = ScopedProviders.Cached.of(new a8(module, providerp9));
        factorycb = new cb(module, factoryhb, providerbb, providera8);
        providergc = ScopedProviders.Cached.of(new gc(module, providerp9, providerdb));
        // L8 takes Ta and Ob from wireServices, together with x9, w9, wc, e9 and B8 from the first
        // phase.
        factoryL8 = new L8(module, providerx9, factoryw9, factoryTa, factoryo9, factorywc, providerB8, factorye9,
                providerU9, factoryOb);
        providerZb = ScopedProviders.Cached.of(new Zb(module, pgHolder.parent.rootProvider));
        factoryac = new ac(module, providerZb);
        factoryhc = new hc(module, providergc, providerp9, factoryL8, factorycb, factoryac, factoryhb, factoryo9,
                providerdb, providerd9, providerKb, factoryXb, providerf9, factorym9, providerWb);
        providerI8 = ScopedProviders.Cached.of(new I8(module, providerp9, providerdb));
        // J8 receives the same argument list as hc except for the first provider, I8 in place of
        // gc. Both share L8, cb and ac from just above, and db, d9 and Xb from wireServices.
        factoryJ8 = new J8(module, providerI8, providerp9, factoryL8, factorycb, factoryac, factoryhb, factoryo9,
                providerdb, providerd9, providerKb, factoryXb, providerf9, factorym9, providerWb);
        providerBa = ScopedProviders.Cached.of(new Ba(module, providerp9, providerf9));
        factoryCa = new Ca(module, providerBa);
        providerSb = ScopedProviders.Cached.of(new Sb(module, providerp9, providerdb));
        factoryTb = new Tb(module, providerSb);
        providerHa = ScopedProviders.Cached.of(new Ha(module, providerp9, providerf9));
        factoryIa = new Ia(module, providerHa);
        // Ea, Ic, Fb and wb each wrap a provider created in wireServices (Da, Hc, Eb and vb). fc
        // pairs the local Fa with kc from there.
        factoryEa = new Ea(module, providerDa);
        factoryIc = new Ic(module, providerHc);
        providerFa = ScopedProviders.Cached.of(new Fa(module, providerp9, providerf9));
        factoryfc = new fc(module, providerFa, providerkc);
        providerG8 = ScopedProviders.Cached.of(new G8(module, providerp9));
        providerQa = ScopedProviders.Cached.of(new Qa(module, providerp9));
        factoryH8 = new H8(module, providerG8, providerQa);
        providerGa = ScopedProviders.Cached.of(new Ga(module, providerp9, providerWb));
        factorycc = new cc(module, providerGa);
        factoryFb = new Fb(module, providerEb);
        factorywb = new wb(module, providervb);
        providertb = ScopedProviders.Cached.of(new tb(module, providerp9));
        factoryub = new ub(module, providertb);
        providerDb = ScopedProviders.Cached.of(new Db(module, providerp9));
        factorydc = new dc(module, providerDb);
        providerxb = ScopedProviders.Cached.of(new xb(module, providerp9));
        factoryyb = new yb(module, providerxb);
        providerdd = ScopedProviders.Cached.of(new dd(module, providerp9, providerdb));
        factoryed = new ed(module, providerdd);
        // ba collects the factories just built, many of them paired with a provider (Ca from Ba,
        // Tb from Sb, and so on), along with hb, ec and Gc from wireServices. Any factory added to
        // this list has to be built above this line.
        providerba = ScopedProviders.Cached.of(new ba(module, factoryhb, providergb, factorycb, providerU9, factoryhc,
                factoryJ8, factoryJa, factoryr9, factoryCa, factoryTb, factoryac, factoryIa, factoryEa, factoryec,
                factoryIc, factoryfc, factoryH8, factorycc, factoryGc, pgHolder.parent.rootProvider, factorybc,
                factoryFb, factorywb, factoryub, factorydc, factoryyb, factoryed));
        // y8 reads providert8, which wireServices created. ca on the next line wraps U9 and y8.
        providery8 = ScopedProviders.Cached.of(new y8(module, providerr8, providert8, factoryA8, providerB8, factoryn8,
                providerKb));
        providerca = ScopedProviders.Cached.of(new ca(module, providerU9, providery8));
        // mc takes lc from wireServices. rc below takes Ra and Wa from the first phase plus lc and
        // qc.
        factorymc = new mc(module, providerlc);
        providerAa = ScopedProviders.Cached.of(new Aa(module));
        providerOa = ScopedProviders.Cached.of(new Oa(module, pgHolder.parent.rootProvider, providerAa));
        factoryPa = new Pa(module, providerOa);
        factoryrc = new rc(module, providerRa, providerWa, providerlc, providerqc);
        providernc = ScopedProviders.Cached.of(new nc(module));
        // da collects mc, Pa and rc from the lines above, ra and pc from wireServices, and the nc
        // provider.
        providerda = ScopedProviders.Cached.of(new da(module, factorymc, factoryPa, factoryrc, providerra, providerpc,
                providernc));
        providerUa = ScopedProviders.Cached.of(new Ua(module, pgHolder.parent.rootProvider));
        factoryVa = new Va(module, providerUa);
        // X9 takes the Va factory just built, and T9 takes xa from the first phase.
        providerX9 = ScopedProviders.Cached.of(new X9(module, factoryVa));
        providerT9 = ScopedProviders.Cached.of(new T9(module, providerxa));
        providerDc = ScopedProviders.Cached.of(new Dc(module, pgHolder.parent.rootProvider));
        factoryEc = new Ec(module, providerDc);
        providerc8 = ScopedProviders.Cached.of(new c8(module, pgHolder.parent.rootProvider));
        factoryd8 = new d8(module, providerc8);
        // ea needs ja from wireServices together with Ec and d8 built on the lines above.
        providerea = ScopedProviders.Cached.of(new ea(module, factoryja, factoryEc, factoryd8));
        // Ma takes CB and g9 from wireServices alongside first-phase nodes such as p8, l8, B8 and
        // n8.
        providerMa = ScopedProviders.Cached.of(new Ma(module, providerr8, factoryp8, providerl8, providerB8, factoryn8,
                providerKb, factoryCB, factoryg9, providerp9, pgHolder.parent.rootProvider));
        providerV9 = ScopedProviders.Cached.of(new V9(module, providerU9, providerMa));
        providerY9 = ScopedProviders.Cached.of(new Y9(module, factoryib));
        provideri9 = ScopedProviders.Cached.of(new i9(module, pgHolder.parent.rootProvider, providerp9));
        // n9 takes i9, and ha then joins n9 with S9, so these four lines keep this order.
        providern9 = ScopedProviders.Cached.of(new n9(module, provideri9));
        providerS9 = ScopedProviders.Cached.of(new S9(module));
        providerha = ScopedProviders.Cached.of(new ha(module, providern9, providerS9));
        providerP9 = ScopedProviders.Cached.of(new P9(module, factoryjc, providerra));
        // Q9 gathers fifteen providers. Three of them come from wireServices (R9, W9 and Z9) and
        // the rest were built in this constructor, so Q9 must follow every one of them.
        providerQ9 = ScopedProviders.Cached.of(new Q9(module, providerR9, providerW9, providerZ9, provideraa, providerfa,
                providerba, providerca, providerda, providerX9, providerT9, providerea, providerV9, providerY9,
                providerha, providerP9));
        // D8 takes the root provider with r8, p9 and r9. It is built late because its only
        // consumer is de below.
        providerD8 = ScopedProviders.Cached.of(new D8(module, pgHolder.parent.rootProvider, providerr8, providerp9,
                factoryr9));
        // de is the last node built and takes neither the module nor the root provider. It
        // consumes Q9 and a mix of both phases' fields, so nothing it takes may move below it.
        factoryde = new de(providerU9, providerk9, providerga, providerxc, providerob, factoryib, providerQ9,
                providerW9, factoryIb, providerra, factoryTa, factoryf8, factoryqa, factorym9, providerD8, factoryLb,
                factoryMb, factoryo9, factoryW7, factoryb8, factoryh8, factoryu9, providert9, factoryQ8, providerp9,
                providerf9, providerad, factoryQc, factoryRc);
    }

    /**
     * Creates the bindings that the second half of the constructor depends on.
     */
    public final void wireServices() {
        // Runs from the middle of the constructor. A later call would build a fresh set of objects
        // and reassign every mutable field, while the final fields and the objects built earlier
        // keep the references they already hold. lc and qc come first because Ta below takes both.
        providerlc = ScopedProviders.Cached.of(new lc(module));
        providerqc = ScopedProviders.Cached.of(new qc(module));
        // ia is local and passed only to ja.
        javax.inject.Provider provideria = ScopedProviders.Cached.of(new ia(module,
                this.pgHolder.parent.rootProvider));
        factoryja = new ja(module, provideria);
        factoryXb = new Xb(module, providerWb);
        Sa factorySa = new Sa(module, factoryfd, providerK8);
        // Ta reads fields the constructor built before the call, such as Wa, Ra, xa, ob, nb, Wb
        // and p9, along with ja, Xb and the local Sa from just above. R8, M9 and K9 later take Ta,
        // so it has to precede them.
        factoryTa = new Ta(module, providerWa, providerRa, providerlc, providerqc, providerxa, factoryja, factoryXb,
                providerKb, factoryo9, factorySa, factorym9, providerob, providernb, providerWb, providerp9);
        // P8 is local and passed only to Q8. R8 on the following lines needs Q8 and La.
        javax.inject.Provider providerP8 = ScopedProviders.Cached.of(new P8(module));
        factoryQ8 = new Q8(module, providerP8);
        factoryLa = new La(module, providerKa);
        factoryR8 = new R8(module, providerO8, providerp9, factoryTa, factoryo9, factoryQ8, factoryLa);
        factoryMb = new Mb(module, providerKb);
        factoryUb = new Ub(module, providerp9);
        javax.inject.Provider providerQb = ScopedProviders.Cached.of(new Qb(module,
                this.pgHolder.parent.rootProvider));
        factoryRb = new Rb(module, providerQb);
        factoryPb = new Pb(module, providerB8, this.pgHolder.parent.rootProvider, factoryf8, providerob);
        // W7 is built before Ac, and Ac before O9, since O9 takes both of them.
        factoryW7 = new W7(module, providerr8, providerp9, factoryY7, factoryA8);
        factoryAc = new Ac(module, factoryn8, providerB8, factoryzc, factoryf8, factoryo9, factoryp8, providerr8,
                factoryW7);
        factoryO9 = new O9(module, factoryLb, factoryW7, factoryf8, factoryu9, providerob, factoryAc);
        factoryz8 = new z8(module, factorym9, factoryLb, factoryb8, factoryh8);
        providerpa = ScopedProviders.Cached.of(new pa(module));
        factoryqa = new qa(module, providerpa);
        factoryx8 = new x8(module, providerr8);
        factoryOb = new Ob(module, this.pgHolder.parent.rootProvider);
        factoryS8 = new S8(module, providerO8);
        providert8 = ScopedProviders.Cached.of(new t8(module, providerr8));
        // Hc, Da, Xa, d9, fb, Eb, vb, Bb and Cb are all built before db, which takes each of them
        // plus p9 and Wb. vb in turn needs Ab, which is built from zb.
        providerHc = ScopedProviders.Cached.of(new Hc(module, providerp9));
        providerDa = ScopedProviders.Cached.of(new Da(module, providerp9, providerWb, providerf9));
        providerXa = ScopedProviders.Cached.of(new Xa(module, providerp9));
        providerd9 = ScopedProviders.Cached.of(new d9(module, providerp9));
        providerfb = ScopedProviders.Cached.of(new fb(module, this.pgHolder.parent.rootProvider));
        providerEb = ScopedProviders.Cached.of(new Eb(module, providerp9));
        providerzb = ScopedProviders.Cached.of(new zb(module, providerp9));
        factoryAb = new Ab(module, providerzb);
        providervb = ScopedProviders.Cached.of(new vb(module, providerp9, factoryAb));
        providerBb = ScopedProviders.Cached.of(new Bb(module, providerp9));
        providerCb = ScopedProviders.Cached.of(new Cb(module, providerp9));
        providerdb = ScopedProviders.Cached.of(new db(module, providerp9, providerHc, providerDa, providerXa,
                providerd9, providerfb, providerEb, providervb, providerBb, providerCb, providerWb));
        providerFc = ScopedProviders.Cached.of(new Fc(module, providerp9));
        factoryGc = new Gc(module, providerp9, providerFc, providerWb);
        providereb = ScopedProviders.Cached.of(new eb(module, providerp9, providerWb));
        providerkc = ScopedProviders.Cached.of(new kc(module, providerp9, providerf9));
        factoryec = new ec(module, providerkc);
        // hb needs db, fb, Gc, eb and ec from the lines above, together with constructor fields
        // such as bc, f9 and Pc. N8 and M8 both take hb, so they follow it.
        factoryhb = new hb(module, providerdb, providerfb, factoryr9, factoryo9, providerKb, factoryGc, providereb,
                factorybc, factoryec, providerf9, factorym9, providerPc);
        // N8 and M8 take the same arguments, except that N8 also receives f9.
        providerN8 = ScopedProviders.Cached.of(new N8(module, this.pgHolder.parent.rootProvider, providerp9, factoryo9,
                factoryu9, factoryLa, factorym9, providerf9, factoryhb));
        providerM8 = ScopedProviders.Cached.of(new M8(module, this.pgHolder.parent.rootProvider, providerp9, factoryo9,
                factoryu9, factoryLa, factorym9, factoryhb));
        providerxc = ScopedProviders.Cached.of(new xc(module, this.pgHolder.parent.rootProvider, providerU9, factoryAc,
                factoryf8, factorym9));
        // k9 takes N8, M8 and xc, plus most factories already made in this method and the
        // constructor. R9, W9 and Z9 below each take k9, so it sits between them.
        providerk9 = ScopedProviders.Cached.of(new k9(module, providerB8, factoryp8, factoryu9, factoryi8, factoryj8,
                providerU9, providerga, factorye9, factoryJa, factorywc, factoryw9, factoryR8, factoryr9, factoryo9,
                factoryMb, factoryQ8, factoryUb, this.pgHolder.parent.rootProvider, factoryLb, factoryRb, factoryY7,
                factoryPb, factoryO9, factoryz8, factoryf8, factoryAc, factoryzc, providerob, providernb, factoryqa,
                factoryLa, factoryA8, factoryn8, factoryx8, factoryOb, factoryS8, factorym9, providert8, factoryh8,
                factoryb8, factoryc9, factoryU8, providerT8, providerN8, providerM8, providerxc));
        // ib receives the module as its third argument rather than its first.
        factoryib = new ib(providerjb, providermb, module, factoryfd, factorygd);
        // CB is built from the root provider alone. Ma in the constructor and R9 below both take
        // it.
        factoryCB = new CB(this.pgHolder.parent.rootProvider);
        factoryU7 = new U7(module, providerp9);
        factorysb = new sb(module, factoryU7);
        providerrb = ScopedProviders.Cached.of(new rb(module, providerpb, providerp9));
        // g9 takes sb and rb from the two preceding lines, together with first-phase nodes such as
        // n8, a9 and q8.
        factoryg9 = new g9(module, this.pgHolder.parent.rootProvider, providerKb, providerp9, providerya, factoryn8,
                providerr8, providerJc, factorya9, factoryq8, factoryb8, factoryLb, factorysb, providerrb);
        providerX8 = ScopedProviders.Cached.of(new X8(module, this.pgHolder.parent.rootProvider));
        factoryZ8 = new Z8(module, providerX8, providerPc);
        providerE8 = ScopedProviders.Cached.of(new E8(module, providerp9));
        factoryY8 = new Y8(module, providerp9, providerE8, providerPc, providerya, providerWb);
        factoryW8 = new W8(module, providerp9, providerPc, providerya);
        // R9 needs g9, Z8, Y8, W8, k9, N8 and M8 from above. v9 later takes R9.
        providerR9 = ScopedProviders.Cached.of(new R9(module, this.pgHolder.parent.rootProvider, providerU9,
                providerB8, factoryCB, factorye9, factoryg9, factoryr9, factoryJa, factorym9, providerxc, providerob,
                providernb, providerf9, factoryf8, factoryAc, factoryb8, providerp9, providerr8, factorysb, factoryib,
                providerk9, providerVc, providerXc, factoryu9, providerN8, factoryZ8, factoryY8, factoryja, factoryW8,
                providerM8));
        factoryka = new ka(module, providerx9);
        factoryq9 = new q9(module, providerx9);
        factoryC9 = new C9(module, providerx9, providerp9);
        // la is shared by na, oa and ma.
        providerla = ScopedProviders.Cached.of(new la(module));
        factoryna = new na(module, providerla);
        factoryoa = new oa(module, providerx9, providerla);
        factoryE9 = new E9(module, providerx9);
        factoryma = new ma(module, providerla);
        factoryM9 = new M9(module, providerx9, providerWb, factoryTa);
        // y9 is shared by L9 and z9.
        providery9 = ScopedProviders.Cached.of(new y9(module));
        factoryL9 = new L9(module, providery9);
        factoryz9 = new z9(module, providery9);
        providerHb = ScopedProviders.Cached.of(new Hb(module));
        providerJb = ScopedProviders.Cached.of(new Jb(module));
        provideric = ScopedProviders.Cached.of(new ic(module, this.pgHolder.parent.rootProvider));
        factoryjc = new jc(module, provideric);
        factoryIb = new Ib(module, providerHb, providerJb, factoryjc);
        // ra needs W7 from earlier in this method. The constructor's aa, da and P9 nodes read it
        // after this method returns.
        providerra = ScopedProviders.Cached.of(new ra(module, this.pgHolder.parent.rootProvider, factoryW7, factoryo9,
                factorym9));
        factorysa = new sa(module, providerx9, providerO8);
        // K9 takes sa from the line above together with Ta, wc, w9 and e9. za below also wraps sa.
        factoryK9 = new K9(module, providerx9, providerWb, factoryTa, factoryo9, factorywc, factoryw9, providerB8,
                factorye9, factorysa);
        providerza = ScopedProviders.Cached.of(new za(module, this.pgHolder.parent.rootProvider, factorysa));
        factoryX7 = new X7(module, providerKb);
        // v9 takes R9 and X7, so it must follow both. W9 later takes v9.
        factoryv9 = new v9(module, providerp9, providerR9, factoryX7, factoryXb);
        provideroc = ScopedProviders.Cached.of(new oc(module, this.pgHolder.parent.rootProvider));
        // pc wraps oc. Both W9 below and the constructor's da take pc.
        providerpc = ScopedProviders.Cached.of(new pc(module, provideroc));
        // W9 is the widest consumer in this method. It takes the x9-based factories built above
        // (ka, q9, C9, oa, E9, M9, K9) together with za, v9, pc and k9, so it is placed after all
        // of them.
        providerW9 = ScopedProviders.Cached.of(new W9(module, providerU9, providerga, factoryka, factoryq9, factoryC9,
                factoryna, factoryoa, factoryE9, factoryma, factoryw9, factorywc, factoryM9, factoryL9, factoryz9,
                factoryu9, providerB8, factorye9, factoryJa, factoryr9, factoryo9, this.pgHolder.parent.rootProvider,
                factoryB9, factoryIb, providerra, factoryK9, factoryqa, factoryLa, factoryOb, factoryS8, factoryMb,
                providerza, factoryQ8, factoryv9, factorysa, factoryh8, factoryb8, factoryLb, providerpc, providerk9,
                providerWb, factorym9));
        // H9 is built before j9, which takes it. The constructor's aa also reads H9.
        factoryH9 = new H9(module, providerKb, providerr8, factoryr9, providerya, factorygd, factoryfd);
        factoryj9 = new j9(module, providerKb, factoryH9, providerya);
        factoryG9 = new G9(module, providerKb, providerya);
        factorytc = new tc(module, providerI9);
        factoryvc = new vc(module, providerI9);
        factoryuc = new uc(module, providerC8, factoryn8, providerB8, factoryo9, factoryp8, factoryh9, providerU9);
        factorysc = new sc(module, providerKb, factorym9);
        factoryYb = new Yb(module, providerKb);
        factorySc = new Sc(module, providerPc, providerya);
        factoryKc = new Kc(module, providerPc);
        factoryRc = new Rc(module, providerPc);
        // Z9 takes j9, G9, tc, vc, uc, sc, Yb, Sc, Kc and Rc from the lines just above, plus k9
        // and xc.
        providerZ9 = ScopedProviders.Cached.of(new Z9(module, this.pgHolder.parent.rootProvider, factoryj9, factoryG9,
                factoryW7, factoryp8, factoryo9, providerk9, factoryY7, factoryX7, factoryU8, factorytc, factoryvc,
                factoryuc, factorysc, providerU9, providerI9, providerT8, factoryRb, factoryYb, providerra, factoryLb,
                factoryMb, providerxc, factoryF9, factoryXb, factoryf8, factorySc, factoryKc, factoryRc));
        // rootBoundFactory and V7 are built last. Nothing in this method reads them, and their
        // consumer is the constructor's aa provider, built after this method returns.
        rootBoundFactory = new RootBoundFactory(this.pgHolder.parent.rootProvider);
        // Like ib, V7 takes fd and gd and receives the module in third position.
        factoryV7 = new V7(providerKb, providerya, module, factoryfd, factorygd);
    }
}
