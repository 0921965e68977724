# Gradle-like resolution for Maven: pin highest version of every g:a seen in the verbose tree (iterate to fixpoint),
# then write a flat, exclusion-wrapped list with the real packaging type into aars/pom.xml.
import re, subprocess, os, sys
ROOT=os.path.dirname(os.path.dirname(os.path.abspath(__file__)));  # the folder that holds pom.xml and lockgen/
M2=os.path.expanduser('~/.m2/repository')
def vkey(v): return [(0,int(x)) if x.isdigit() else (-1,x) for x in re.split(r'[.-]', v)]
TOK=re.compile(r'([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):([a-z]+):(?:([A-Za-z0-9_.\-]+):)?([0-9][A-Za-z0-9_.\-]*|\[[^\]]*\]):(compile|runtime|test|provided|system)')
def tree():
    out=os.path.join(ROOT,'lockgen','vtree.txt')
    r=subprocess.run(['mvn','-B','-q','-f','lockgen/pom.xml','org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree','-Dverbose','-DoutputFile='+out],cwd=ROOT,capture_output=True,text=True)
    if r.returncode:
        m=re.search(r'Could not resolve version conflict among \[(.*)\] -> \[Help', r.stdout+r.stderr)
        if not m: print(r.stdout[-4000:]); sys.exit(1)
        return ['CONFLICT '+p.split(' -> ')[-1].replace('[','').replace(']','').split(',')[0]+':compile' for p in m.group(1).split(', ')]
    return open(out).read().splitlines()[1:]
def write_pins(pins):
    frag=''.join(f"      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{'' if t=='jar' else '<type>'+t+'</type>'}</dependency>\n" for (g,a,t),v in sorted(pins.items()))
    p=open(ROOT+'/pom.xml').read()
    p=re.sub(r'(<!-- PINS:BEGIN -->\n).*?(      <!-- PINS:END -->)', lambda m: m.group(1)+frag+m.group(2), p, flags=re.S)
    open(ROOT+'/pom.xml','w').write(p)
pins={}; missing=set()
for it in range(30):
    best={}; types={}
    lines=tree()
    for line in lines:
        for m in TOK.finditer(line):
            g,a,t,c,v,s=m.groups(); v=v.strip('[]').split(',')[0]
            types.setdefault((g,a),set()).add(t)
            if (g,a) not in best or vkey(v)>vkey(best[(g,a)]): best[(g,a)]=v
    # androidx publishes group-wide version constraints in Gradle module metadata; Maven ignores them -> align by hand
    ALIGN=('androidx.lifecycle','androidx.navigation','androidx.activity','androidx.core','androidx.emoji2','androidx.room','androidx.savedstate','androidx.fragment')
    for g in ALIGN:
        vs=[v for (gg,a),v in best.items() if gg==g]
        if vs:
            mx=max(vs,key=vkey)
            for (gg,a) in list(best):
                if gg==g and not (g=='androidx.core' and a not in ('core','core-ktx')): best[(gg,a)]=mx
    new={}
    for ga,v in best.items():
        for t in types[ga]: new[(ga[0],ga[1],t)]=v
    # never pin the intent list's own parent stuff
    if all(pins.get(k)==v and not v.startswith('[') for k,v in new.items()) and not any(l.startswith('CONFLICT') for l in lines): break
    def pom_ok(g,a,v): return os.path.exists(f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom")
    for (g,a,t),v in new.items():
        if v.startswith('['): continue
        if not pom_ok(g,a,v):
            maj=v.split('.')
            rng=f"[{v},{maj[0]}.{maj[1]}.999]" if (g,a,t) not in missing else f"[{v},)"
            print('missing',g,a,v,'-> pin range',rng); missing.add((g,a,t)); new[(g,a,t)]=rng
    pins.update({k:v for k,v in new.items() if k not in pins or v.startswith('[') or pins[k].startswith('[') or vkey(v)>vkey(pins[k])})
    write_pins(pins); print('iteration',it,'pins',len(pins))
# final: winners (non-omitted nodes)
final={}
for line in tree():
    if 'omitted' in line: continue
    m=TOK.search(line)
    if not m: continue
    g,a,t,c,v,s=m.groups()
    final[(g,a,c)]=(v,s)
def packaging(g,a,v):
    pom=f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
    x=open(pom).read()
    m=re.search(r'<packaging>([^<]+)</packaging>',x)
    return m.group(1) if m else 'jar'
lines=[]
for (g,a,c),(v,s) in sorted(final.items()):
    # JVM/desktop twins of Android classes (pulled by KMP libs' -jvm variants) and JetBrains forks: drop, the androidx AARs provide them
    if a.endswith('-desktop') or g.startswith('org.jetbrains.androidx') or (g.startswith('org.jetbrains.compose') and not a.endswith('-android')): continue
    t=packaging(g,a,v)
    if t=='bundle': t='jar'
    if t=='pom': continue
    lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"+('' if t=='jar' else f"<type>{t}</type>")+(f"<classifier>{c}</classifier>" if c else '')+"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n")
p=open(ROOT+'/aars/pom.xml').read()
p=re.sub(r'(<!-- LOCK:BEGIN -->\n).*?(    <!-- LOCK:END -->)', lambda m: m.group(1)+''.join(lines)+m.group(2), p, flags=re.S)
open(ROOT+'/aars/pom.xml','w').write(p)
print('locked',len(lines),'artifacts;', sum('<type>aar' in l for l in lines),'aar')
